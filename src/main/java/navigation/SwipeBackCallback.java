package navigation;

import animator.AnimationConfig;

/**
 * The activity side of the navigation (implemented by FragmentHostActivity).
 */
public interface SwipeBackCallback {

    /** Back that no screen consumed: pops the top screen, or finishes at the root. */
    void navigateBack();

    FragmentDelegate getFragmentDelegate();

    AnimationConfig createAnimatorHolder();

    AnimationConfig getAnimationConfig();
}
