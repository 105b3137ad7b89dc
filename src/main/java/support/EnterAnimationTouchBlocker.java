/*
 * Pauses touch input for as long as a screen's enter animation lasts. The start callback turns
 * touch off on the activity's navigation delegate and posts a task on the screen's main-thread
 * handler that turns it back on after the animation's duration.
 */
package support;

import android.view.animation.Animation;

/**
 * Drops touches while a screen's enter animation runs.
 */
public final class EnterAnimationTouchBlocker implements Animation.AnimationListener {
    public final FragmentDelegate delegate;
    public final Animation animation;

    public EnterAnimationTouchBlocker(FragmentDelegate delegate, Animation animation) {
        this.delegate = delegate;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation started) {
        // The flag lives on the activity's delegate, not on this screen's own.
        final navigation.FragmentDelegate activityDelegate = delegate.activity.getFragmentDelegate();
        activityDelegate.touchEnabled = false;
        delegate.handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activityDelegate.touchEnabled = true;
            }
        }, animation.getDuration());
    }

    @Override
    public void onAnimationEnd(Animation ended) {
    }

    @Override
    public void onAnimationRepeat(Animation repeated) {
    }
}
