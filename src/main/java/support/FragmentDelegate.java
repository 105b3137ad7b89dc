package support;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import animator.AnimationConfig;
import app.base.ui.BaseSwipeBackFragment;
import app.view.anim.AnimationSetLoader;
import app.view.anim.FragmentVisibilityTracker;
import navigation.SupportFragment;
import navigation.SwipeBackCallback;
import navigation.SwipeBackHelper;

/**
 * A screen's navigation state: its arguments, its transition animations and the task that reports
 * the end of its enter animation.
 */
public final class FragmentDelegate {
    public final Fragment fragment;
    public final SupportFragment configProvider;
    public SwipeBackCallback activity;
    public FragmentActivity host;
    public SwipeBackHelper swipeBackHelper;

    /** 0 for a pushed screen; 1 for a root screen, which has no enter animation. */
    public int rootStatus;
    public int containerId;
    public int customEnterAnim = Integer.MIN_VALUE;
    public int customExitAnim = Integer.MIN_VALUE;
    public int customPopExitAnim = Integer.MIN_VALUE;
    public boolean sharedElement;
    public boolean replace;
    /** Set on a screen that is popped to be replaced: it leaves without its own transition. */
    public boolean lockAnim;
    public boolean wasClickable;
    /** True until the screen's view has been created once. */
    public boolean skipEnterAnim = true;

    public AnimationConfig animationConfig;
    public Bundle savedBundle;
    public AnimationSetLoader animationSetLoader;

    /**
     * Reports the end of the enter animation to the screen.
     */
    public final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            configProvider.onEnterAnimationEnd(savedBundle);
        }
    };

    private FragmentVisibilityTracker visibilityTracker;
    private Handler handler;

    public FragmentDelegate(BaseSwipeBackFragment<?> fragment) {
        this.fragment = fragment;
        this.configProvider = fragment;
    }

    public FragmentVisibilityTracker visibilityTracker() {
        if (visibilityTracker == null) {
            visibilityTracker = new FragmentVisibilityTracker(configProvider);
        }
        return visibilityTracker;
    }

    public Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * The enter animation: the custom one from the arguments, else the config's.
     */
    public Animation createAnimation() {
        if (customEnterAnim != Integer.MIN_VALUE) {
            return AnimationUtils.loadAnimation(host, customEnterAnim);
        }
        return animationSetLoader == null ? null : animationSetLoader.enterAnimation;
    }

    /**
     * Reports the end of the enter animation once it has run, and lets touches through again.
     */
    public void runEnterAnimation(Animation animation) {
        handler().postDelayed(showTask, animation.getDuration());
        activity.getFragmentDelegate().touchEnabled = true;
    }

    /**
     * Gives a pushed screen's view the window background when it has none, so the screen below
     * does not show through.
     */
    public void prepareView(View view) {
        String tag = fragment.getTag();
        if ((tag != null && tag.startsWith("android:switcher:")) || rootStatus != 0 || view.getBackground() != null) {
            return;
        }
        TypedArray a = host.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        view.setBackgroundResource(background);
    }
}
