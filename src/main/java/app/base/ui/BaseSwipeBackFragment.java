/*
 * Wraps a view-binding fragment's content in a SwipeBackLayout and drives its transition
 * animations, visibility tracking and status bar styling through two delegates read from Lazy
 * holders: a FragmentDelegate and a SwipeBackDelegate. onAttach links the FragmentDelegate to the
 * host activity and its SwipeBackHelper. onCreate restores flags from the saved bundle and the
 * arguments, picks an AnimationConfig and builds the SwipeBackLayout. onCreateView then puts the
 * inflated content inside that layout and returns the layout. The hidden, pause, resume and
 * view-created callbacks read and update the tracker flags (hidden, paused, firstShow, suppressed,
 * attached), so their effects depend on the order the fragment manager calls them.
 */
package app.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import support.EnterAnimationTouchBlocker;
import support.FragmentDelegate;
import navigation.SupportFragment;
import navigation.SwipeBackHelper;
import support.SwipeBackLayout;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;

import app.util.result.Lazy;

import app.view.anim.AnimationSetLoader;
import app.view.anim.DelayedShowRunnable;
import app.view.anim.FragmentVisibilityTracker;
import app.view.anim.AnimationOut;
import app.view.anim.AnimationIn;
import app.view.anim.SavedState;

import app.anim.config.CustomPopExitAnim;

import animator.AnimationConfig;

import swipeback.SwipeBackDelegate;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBinding;


/**
 * Base fragment with swipe-back support, fragment transition animations and status bar setup.
 */
public abstract class BaseSwipeBackFragment<VIEW_BINDING extends ViewBinding>
        extends BaseBindingFragment<VIEW_BINDING>
        implements SupportFragment {

    /**
     * Each holder gets a factory that builds its delegate around this fragment; delegate() and
     * swipeBackDelegate() read the holders through getValue().
     */
    public BaseSwipeBackFragment() {
        this.delegateHolder = new Lazy<>(new DelegateFactory());
        this.swipeBackHolder = new Lazy<>(new SwipeBackFactory());
    }


    @Override
    public void initImmersionBar() {

        // The returned delegate is unused here; the call only reads the delegate holder.
        delegate();
        boolean darkStatusBar = isDarkStatusBar();
        // After this block the field always equals darkStatusBar; the comparison only skips a
        // write when the value is unchanged.
        if (swipeBackEnabledOrGlobal != darkStatusBar) {
            swipeBackEnabledOrGlobal = darkStatusBar;
        }
        // tagSupport comes from the superclass; its value is cast to ImmersionBar, so it must hold
        // one or the cast throws ClassCastException.
        ImmersionBar immersionBar2 = (ImmersionBar) tagSupport.getValue();
        int sdk = Build.VERSION.SDK_INT;
        // The value is passed as the alpha argument of statusBarDarkFont: SDK 23 or higher gives
        // 0f, and SDK 21, for example, gives 0.4f.
        float alpha = sdk >= Build.VERSION_CODES.M ? 0f : .4f;
        
        // statusBarDarkFont makes the OSUtils.isMIUI6Later/isFlymeOS4Later checks itself.
        immersionBar2.statusBarDarkFont(darkStatusBar, alpha)
                .autoStatusBarDarkModeEnable(true, 0f)
                .navigationBarColor(com.fastfish.wifiapp.R.color.black)
                .init();
    }

    /**
     * Returning false leaves the back press unconsumed; subclasses override this to handle it.
     */
    @Override
    public boolean handleBackPress() {
        delegate();
        return false;
    }

    /**
     * onCreate calls this through the delegate's configProvider when no AnimationConfig is set
     * yet, and a new CustomPopExitAnim is returned on every call. The activity's config is used
     * only if this returns null, so by default it never is.
     */
    @Override
    public AnimationConfig createAnimatorHolder() {
        return new CustomPopExitAnim();
    }

    @Override
    public final boolean isRootStatus() {
        // This reports the visibility tracker's hidden flag, not the delegate's rootStatus field.
        return delegate().visibilityTracker().hidden;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FragmentDelegate fragmentDelegate = delegate();
        FragmentHostActivity host = getHostActivity();
        // The same host object is stored both as the activity and as the host. onCreate later uses
        // the activity for its attach check and the host for the application context.
        fragmentDelegate.activity = host;
        fragmentDelegate.host = host;
        navigation.FragmentDelegate delegate = host.delegate();
        // Only the first fragment attached to a host creates the SwipeBackHelper, from the host
        // delegate's callback, and stores it on the host delegate. Every later fragment reuses
        // that helper.
        if (delegate.swipeBackHelper != null) {
            fragmentDelegate.swipeBackHelper = delegate.swipeBackHelper;
        } else {
            SwipeBackHelper it = new SwipeBackHelper(delegate.callback);
            delegate.swipeBackHelper = it;
            fragmentDelegate.swipeBackHelper = it;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentDelegate holder = delegate();
        FragmentVisibilityTracker supportHelper = holder.visibilityTracker();
        // A saved bundle means the fragment is being recreated, so the tracker's paused and
        // attached flags are taken from the keys onSaveInstanceState wrote.
        if (bundle != null) {
            supportHelper.savedState = bundle;
            supportHelper.paused = bundle.getBoolean("fragmentation_invisible_when_leave");
            supportHelper.attached = bundle.getBoolean("fragmentation_compat_replace");
        }
        Bundle arguments = holder.fragment.getArguments();
        if (arguments != null) {
            // Integer.MIN_VALUE marks a custom animation as unset; onViewCreated skips the custom
            // enter animation on that value. A rootStatus of 1 changes the enter path both in
            // onCreateAnimation and in onViewCreated.
            holder.rootStatus = arguments.getInt("fragmentation_arg_root_status", 0);
            holder.sharedElement = arguments.getBoolean("fragmentation_arg_is_shared_element", false);
            holder.containerId = arguments.getInt("fragmentation_arg_container");
            holder.replace = arguments.getBoolean("fragmentation_arg_replace", false);
            holder.customEnterAnim = arguments.getInt("fragmentation_arg_custom_enter_anim", Integer.MIN_VALUE);
            holder.customExitAnim = arguments.getInt("fragmentation_arg_custom_exit_anim", Integer.MIN_VALUE);
            holder.customPopExitAnim = arguments.getInt("fragmentation_arg_custom_pop_exit_anim", Integer.MIN_VALUE);
        }
        if (bundle == null) {
            // On a fresh creation the activity must already have been set by onAttach; otherwise
            // this throws before any animation setup.
            if (holder.activity == null) {
                throw new RuntimeException("Fragment has not been attached to Activity!");
            }
            // The config is chosen in order: one already on the holder, then createAnimatorHolder,
            // then the activity's config.
            if (holder.animationConfig == null
                    && (holder.animationConfig = holder.configProvider.createAnimatorHolder()) == null) {
                holder.animationConfig = holder.activity.getAnimationConfig();
            }
        } else {
            // The class loader is set before getParcelable so the saved AnimationConfig can be
            // unmarshalled.
            bundle.setClassLoader(FragmentDelegate.class.getClassLoader());
            holder.savedBundle = bundle;
            holder.animationConfig = (AnimationConfig) bundle.getParcelable("fragmentation_state_save_animator");
            bundle.getBoolean("fragmentation_state_save_status");
            holder.containerId = bundle.getInt("fragmentation_arg_container");
        }
        // The loader needs the chosen config, so it is built only after both branches above have
        // set animationConfig.
        holder.animationSetLoader = new AnimationSetLoader(holder.host.getApplicationContext(), holder.animationConfig);
        Animation enterAnim = holder.createAnimation();
        // The touch-blocking listener is attached only when the delegate yields an enter
        // animation; a null result leaves no listener.
        if (enterAnim != null) {
            holder.createAnimation().setAnimationListener(new EnterAnimationTouchBlocker(holder, enterAnim));
        }

        SwipeBackDelegate swipeBackDelegate = swipeBackDelegate();
        Fragment mFragment = swipeBackDelegate.fragment;
        if (mFragment.getActivity() != null) {
            // The layout is built only when getActivity() is non-null. onCreateView adds the content to it
            // without a null check, so it depends on this branch having run. The -1, -1 params
            // fill the parent in both directions.
            swipeBackDelegate.swipeBackLayout = new SwipeBackLayout(mFragment.getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            swipeBackDelegate.swipeBackLayout.setLayoutParams(params);
            SwipeBackLayout swipeBackLayout = swipeBackDelegate.swipeBackLayout;
            int transparent = Color.TRANSPARENT;
            swipeBackLayout.setBackgroundColor(transparent);
        }
    }

    @Override
    public final Animation onCreateAnimation(int i, boolean z, int nextAnim) {
        FragmentDelegate holder = delegate();
        Animation animation;
        // When the activity or this fragment locks animations, only code 8194 with z true gets an
        // AnimationIn (no animation), created once and cached on the loader. Every other locked
        // case falls through to the default animation.
        if (!holder.activity.getFragmentDelegate().animationLocked && !holder.lockAnim) {
            if (i != 4097) {
                // Code 8194 in the unlocked path: an entering fragment gets the loader's
                // popEnterAnimation and an exiting one gets exitAnimation.
                if (i == 8194) {
                    AnimationSetLoader loader = holder.animationSetLoader;
                    if (z) {
                        return loader.popEnterAnimation;
                    }
                    return loader.exitAnimation;
                }
                // For any other code, an entering shared-element fragment posts showTask and
                // re-enables touch on the activity, then returns null at the end of this branch.
                if (holder.sharedElement && z) {
                    holder.handler().post(holder.showTask);
                    holder.activity.getFragmentDelegate().touchEnabled = true;
                }
                if (!z) {
                    AnimationSetLoader loader = holder.animationSetLoader;
                    Fragment fragment = holder.fragment;
                    String tag = fragment.getTag();
                    // Exiting with any code other than 4097 or 8194 gets a holding AnimationOut
                    // lasting as long as the loader's exit animation. This happens only for a
                    // switcher-tagged fragment with the user-visible hint, or when the parent is
                    // being removed and this fragment is not hidden. Otherwise it returns null.
                    if (tag == null || !tag.startsWith("android:switcher:") || !fragment.getUserVisibleHint()) {
                        Fragment parent = fragment.getParentFragment();
                        if (parent == null || !parent.isRemoving() || fragment.isHidden()) {
                            return null;
                        }
                    }
                    animation = new AnimationOut();
                    // For example, if the loader's exit animation lasts 300 ms, this placeholder
                    // AnimationOut also lasts 300 ms.
                    animation.setDuration(loader.exitAnimation.getDuration());
                    return animation;
                }
                return null;
            }
            // Code 4097: an exiting fragment gets popExitAnimation, and an entering one gets
            // enterAnimation plus runEnterAnimation unless rootStatus is 1, which falls through to
            // the default animation.
            if (!z) {
                return holder.animationSetLoader.popExitAnimation;
            }
            if (holder.rootStatus != 1) {
                animation = holder.animationSetLoader.enterAnimation;
                holder.runEnterAnimation(animation);
                return animation;
            }
        } else if (i == 8194 && z) {
            AnimationSetLoader loader = holder.animationSetLoader;
            if (loader.inAnimation == null) {
                loader.inAnimation = new AnimationIn();
            }
            return loader.inAnimation;
        }
        animation = holder.animationSetLoader.getDefaultAnimation();
        return animation;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The superclass builds the binding's root view. It is placed inside the SwipeBackLayout
        // created in onCreate, and the layout is returned, so getView() yields the layout rather
        // than the binding root.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        SwipeBackDelegate swipeBackDelegate = swipeBackDelegate();
        SwipeBackLayout swipeBackLayout = swipeBackDelegate.swipeBackLayout;
        swipeBackLayout.addView(view);
        // The layout copies the owner from the swipe-back delegate and records the content view,
        // so it can find both when a gesture runs.
        swipeBackLayout.owner = swipeBackDelegate.owner;
        swipeBackLayout.contentView = view;
        SwipeBackLayout swipeBackLayout2 = swipeBackDelegate.swipeBackLayout;
        return swipeBackLayout2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentDelegate holder = delegate();
        // Touch is re-enabled on the activity so an enter animation cut short by view destruction
        // cannot leave it blocked.
        holder.activity.getFragmentDelegate().touchEnabled = true;
        // Setting firstShow again routes the next onResume through the suppressed branch, and
        // makes onHiddenChanged(true) skip setVisibleInternal(false).
        holder.visibilityTracker().firstShow = true;
        // The pending showTask is removed so it cannot run after the view is gone.
        holder.handler().removeCallbacks(holder.showTask);
        swipeBackDelegate().swipeBackLayout.destroyed = true;
    }

    @Override
    public void onDestroy() {
        FragmentDelegate holder = delegate();
        Fragment fragment = holder.fragment;
        try {
            Bundle arguments = fragment.getArguments();
            // A result is delivered only when the arguments carry a result record (SavedState). An
            // IllegalStateException during the lookup drops it silently.
            if (arguments != null && (SavedState) arguments.getParcelable("fragment_arg_result_record") != null) {
                ((SupportFragment) fragment.getParentFragmentManager().getFragment(fragment.getArguments(), "fragmentation_state_save_result")).onFragmentResume();
            }
        } catch (IllegalStateException ignored) {
            // the result is dropped when it cannot be delivered
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentResume() { delegate(); }

    @Override
    public final void onHiddenChanged(boolean z) {
        FragmentVisibilityTracker supportVisibleDelegate = delegate().visibilityTracker();
        boolean p = supportVisibleDelegate.fragment.isResumed();
        
        // Three cases: not hidden while not resumed pauses the tracker. Hidden clears visibility
        // unless firstShow is set. Not hidden otherwise posts a DelayedShowRunnable, creating the
        // main-looper handler on first use.
        if (!z && !p) {
            supportVisibleDelegate.onPause();
        } else if (z) {
            if (!supportVisibleDelegate.firstShow) {
                supportVisibleDelegate.setVisibleInternal(false);
            }
        } else {
            supportVisibleDelegate.showRunnable = new DelayedShowRunnable(supportVisibleDelegate);
            if (supportVisibleDelegate.handler == null) {
                Handler handler = new Handler(Looper.getMainLooper());
                supportVisibleDelegate.handler = handler;
            }
            Handler handler2 = supportVisibleDelegate.handler;
            handler2.post(supportVisibleDelegate.showRunnable);
        }
        
        // The swipe-back step runs after the visibility update and acts only when the fragment
        // becomes hidden.
        final SwipeBackDelegate swipeBackDelegate = swipeBackDelegate();
        boolean hidden = z;
        
        if (hidden) {
            SwipeBackLayout swipeBackLayout;
            SwipeBackLayout swipeBackLayout2 = swipeBackLayout = swipeBackDelegate.swipeBackLayout;
            // Each link is null-checked: the layout, its previousFragment and that fragment's
            // view. Any null skips the step, and otherwise the previous fragment's view is set to
            // GONE.
            if (swipeBackLayout != null) {
                Fragment previousFragment = swipeBackLayout2.previousFragment;
                if (previousFragment != null) {
                    View contentView = previousFragment.getView();
                    if (contentView != null) {
                        contentView.setVisibility(8);
                    }
                }
            }
        }
    }

    @Override
    public void onLazyInitView(Bundle bundle) { delegate(); }

    @Override
    public void onPause() {
        super.onPause();
        FragmentVisibilityTracker haul = delegate().visibilityTracker();
        // A pending delayed show is cancelled and marked suppressed. The fragment's onResume consumes
        // suppressed only when firstShow is set, and then calls the tracker's onResume.
        if (haul.showRunnable != null) {
            // A handler is created here if none exists, so removeCallbacks always has one. The
            // early return leaves paused and hidden untouched.
            if (haul.handler == null) {
                haul.handler = new Handler(Looper.getMainLooper());
            }
            haul.handler.removeCallbacks(haul.showRunnable);
            haul.suppressed = true;
            return;
        }
        // The tracker is made invisible, and paused cleared, only when hidden is set, the fragment
        // is not hidden and has the user-visible hint. In every other case paused is set, and
        // onResume then will not re-show.
        if (haul.hidden) {
            Fragment fragment = haul.fragment;
            if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
                haul.ready = false;
                haul.paused = false;
                haul.setVisibleInternal(false);
                return;
            }
        }
        haul.paused = true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle){ delegate(); }

    @Override
    public void onResume() {
        super.onResume();
        FragmentDelegate holder = delegate();
        FragmentVisibilityTracker haul = holder.visibilityTracker();
        // When firstShow is false, a hidden or paused tracker is left as is. Both flags must be
        // clear before the fragment's own hidden state and user-visible hint are checked.
        if (!haul.firstShow) {
            
                Fragment fragment = haul.fragment;
                // Visibility is restored only when neither hidden nor paused is set and the
                // hidden/user-visible-hint check passes.
                if (!haul.hidden && !haul.paused) {
                    
                    if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
                        haul.ready = false;
                        haul.setVisibleInternal(true);
                    }
                        return;
           
                }
           
        } else if (haul.suppressed) {
            // suppressed is cleared before the tracker's onResume, so a cancelled delayed show is
            // replayed only once.
            haul.suppressed = false;
            haul.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        FragmentDelegate delegate = delegate();
        // These keys must match the ones read back in onCreate.
        bundle.putBoolean("fragmentation_invisible_when_leave", delegate.visibilityTracker().paused);
        bundle.putBoolean("fragmentation_compat_replace", delegate.visibilityTracker().attached);
        bundle.putParcelable("fragmentation_state_save_animator", delegate.animationConfig);
        bundle.putBoolean("fragmentation_state_save_status", delegate.fragment.isHidden());
        bundle.putInt("fragmentation_arg_container", delegate.containerId);
    }

    @Override
    public final void onSupportInvisible() { delegate(); onFragmentResume(); }

    @Override
    public void onSupportVisible() { delegate(); initImmersionBar(); }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentDelegate fragmentDelegate = delegate();
        FragmentVisibilityTracker visibilityTracker = fragmentDelegate.visibilityTracker();
        String s;
        // The tracker resumes unless the tag starts with android:switcher: and attached is false.
        // A restored attached flag is cleared, so it applies to this one view creation only.
        if (visibilityTracker.attached || (s = visibilityTracker.fragment.getTag()) == null || !s.startsWith("android:switcher:")) {
            if (visibilityTracker.attached) {
                visibilityTracker.attached = false;
            }
            visibilityTracker.onResume();
        }
        Fragment fragment = fragmentDelegate.fragment;
        View b = fragment.getView();
        if (b != null) {
            // The view's clickable state is saved in wasClickable before the view is made
            // clickable, so touches are not passed to views beneath it.
            fragmentDelegate.wasClickable = b.isClickable();
            b.setClickable(true);
            fragmentDelegate.prepareView(b);
        }
        // The show is posted and touch re-enabled right away when the fragment is restored, is
        // rootStatus 1, is a replace without skipEnterAnim, or is switcher-tagged.
        if (bundle != null || fragmentDelegate.rootStatus == 1) {
            fragmentDelegate.handler().post(fragmentDelegate.showTask);
            fragmentDelegate.activity.getFragmentDelegate().touchEnabled = true;
        } else if (fragmentDelegate.replace && !fragmentDelegate.skipEnterAnim || ((s = fragmentDelegate.fragment.getTag()) != null && s.startsWith("android:switcher:"))) {
            fragmentDelegate.handler().post(fragmentDelegate.showTask);
            fragmentDelegate.activity.getFragmentDelegate().touchEnabled = true;
        } else {
            // Otherwise an unset custom animation (Integer.MIN_VALUE) runs nothing, 0 runs the
            // loader's default, and any other value is loaded as an animation resource from the
            // host.
            int enterAnim = fragmentDelegate.customEnterAnim;
            if (enterAnim != Integer.MIN_VALUE) {
                fragmentDelegate.runEnterAnimation(enterAnim == 0 ? fragmentDelegate.animationSetLoader.getDefaultAnimation() : AnimationUtils.loadAnimation(fragmentDelegate.host, enterAnim));
            }
        }
        // skipEnterAnim is reset so it affects only this one view creation.
        fragmentDelegate.skipEnterAnim = false;

        SwipeBackDelegate swipeBackDelegate = swipeBackDelegate();
        
        // The view is normally the SwipeBackLayout returned by onCreateView, so its first child is
        // the binding content that the owner's delegate prepares.
        View view2 = view instanceof SwipeBackLayout
                ? ((SwipeBackLayout) view).getChildAt(0)
                : view;
        swipeBackDelegate.owner.getFragmentDelegate().prepareView(view2);
        swipeBackDelegate().swipeBackLayout.setParallaxOffset(0f);
        // swipeBackLazy comes from the superclass. The gesture is enabled only when its value and
        // isSwipeBackEnabled are both true.
        boolean z = ((Boolean) swipeBackLazy.getValue()).booleanValue();
        boolean isSwipeBackEnabled = z ? isSwipeBackEnabled() : false;
        SwipeBackLayout swipeBackLayout = swipeBackDelegate().swipeBackLayout;
        swipeBackLayout.setEnableGesture(isSwipeBackEnabled);
    }

    @Override
    public void initView(View rootView) {
    }

    public boolean isSwipeBackEnabled() {
        // Overriding this to return false turns the swipe gesture off when onViewCreated runs.
        return true;
    }

    @Override
    public final FragmentDelegate getFragmentDelegate() { return delegate(); }

    /**
     * Both accessors return whatever their Lazy holder yields; the casts match the objects the
     * factories below build.
     */
    public final FragmentDelegate delegate() { return (FragmentDelegate) this.delegateHolder.getValue(); }
    public final SwipeBackDelegate swipeBackDelegate() { return (SwipeBackDelegate)swipeBackHolder.getValue(); }
    public final Lazy<FragmentDelegate> delegateHolder;
    public final Lazy<SwipeBackDelegate> swipeBackHolder;

    /**
     * This is a zero-argument Kotlin Function0 whose invoke builds the SwipeBackDelegate around
     * the enclosing fragment.
     */
    private final class SwipeBackFactory extends Lambda implements Function0 {
        SwipeBackFactory() {
            super(0);
        }

        @Override
        public final Object invoke() { return new SwipeBackDelegate(BaseSwipeBackFragment.this); }
    }

    /**
     * This is the matching zero-argument factory for the FragmentDelegate, also built around the
     * enclosing fragment.
     */
    private final class DelegateFactory extends Lambda implements Function0 {
        DelegateFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new FragmentDelegate(BaseSwipeBackFragment.this);
        }
    }

    /**
     * The status bar flag initImmersionBar last applied.
     */
    public boolean swipeBackEnabledOrGlobal;

    /**
     * Dark status bar icons (for the light title bars); override to return false for a dark screen.
     */
    public boolean isDarkStatusBar() {
        // initImmersionBar reads this on every call, and that happens each time onSupportVisible
        // runs.
        return true;
    }
}
