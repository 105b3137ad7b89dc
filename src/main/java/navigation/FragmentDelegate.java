package navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import animator.AnimationConfig;
import app.base.ui.FragmentHostActivity;
import debug.DebugStackHelper;

/**
 * The activity's navigation state, shared by all its screens.
 */
public final class FragmentDelegate {
    public final FragmentActivity activity;
    public final SwipeBackCallback callback;
    public final DebugStackHelper debugStackHelper;
    public SwipeBackHelper swipeBackHelper;
    public AnimationConfig animationConfig;
    /**
     * False only while a transition runs; the activity drops touches then.
     */
    public boolean touchEnabled = true;
    /**
     * True while a screen is popped without animation (swipe back).
     */
    public boolean animationLocked;

    public FragmentDelegate(FragmentHostActivity activity) {
        this.activity = activity;
        this.callback = activity;
        this.debugStackHelper = new DebugStackHelper(activity);
    }

    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
