package navigation;

import android.os.Bundle;

import animator.AnimationConfig;
import support.FragmentDelegate;

/**
 * A screen on an activity's fragment stack (implemented by BaseSwipeBackFragment).
 */
public interface SupportFragment {

    FragmentDelegate getFragmentDelegate();

    /** Offered the back press first; true consumes it. */
    boolean handleBackPress();

    /** This screen's transitions; null takes the activity's default. */
    AnimationConfig createAnimatorHolder();

    /** Whether the screen is visible to the user now. */
    boolean isRootStatus();

    /** Became visible. */
    void onSupportVisible();

    /** Became invisible. */
    void onSupportInvisible();

    /** The first time the screen became visible. */
    void onLazyInitView(Bundle savedInstanceState);

    /** The enter animation has finished (at once when there is none). */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** The screen's "left the screen" hook, run when it became invisible. */
    void onFragmentResume();

    /** The screen's "became visible" hook: sets up the status bar. */
    void initImmersionBar();
}
