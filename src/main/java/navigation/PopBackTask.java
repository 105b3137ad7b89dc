/*
 * Queued pop step of the navigation queue: when it runs, it pops the top back stack entry of
 * targetManager at once, so the screen leaves with its normal transition.
 */
package navigation;

import androidx.fragment.app.FragmentManager;

/**
 * Pops the top screen with its transition.
 */
public final class PopBackTask extends Action {
    public final SwipeBackHelper helper;
    public final FragmentManager fragmentManager;
    public final FragmentManager targetManager;

    public PopBackTask(SwipeBackHelper helper, FragmentManager fragmentManager, FragmentManager targetManager) {
        super(ACTION_POP);
        this.helper = helper;
        this.fragmentManager = fragmentManager;
        this.targetManager = targetManager;
    }

    @Override
    public void run() {
        // Skipped once the manager's state is saved.
        if (SwipeBackHelper.canPop(targetManager, "pop()")) {
            targetManager.popBackStackImmediate();
        }
    }
}
