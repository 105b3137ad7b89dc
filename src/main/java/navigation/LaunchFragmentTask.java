package navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fastfish.wifiapp.R;

import app.view.anim.FragmentVisibilityTracker;

/**
 * Opens a screen on top of the current one, which is hidden. With launch mode 2 (single task) a
 * screen of the same class already on the stack is returned to instead, popping the ones above.
 */
public final class LaunchFragmentTask extends Action {
    public static final int SINGLE_TASK = 2;

    public final SwipeBackHelper helper;
    public final FragmentManager fragmentManager;
    public final SupportFragment from;
    public final SupportFragment to;
    public final int launchMode;

    public LaunchFragmentTask(SwipeBackHelper helper, int action, FragmentManager fragmentManager,
                              SupportFragment from, SupportFragment to, int launchMode) {
        super(action);
        this.helper = helper;
        this.fragmentManager = fragmentManager;
        this.from = from;
        this.to = to;
        this.launchMode = launchMode;
    }

    @Override
    public void run() {
        // The top is looked up again now: a step queued before this one may have popped from.
        SupportFragment top = FragmentLookup.findFragment(
                from == null ? 0 : from.getFragmentDelegate().containerId, fragmentManager);
        int containerId = top == null ? R.id.root_container_id : top.getFragmentDelegate().containerId;
        Fragment toFragment = (Fragment) to;
        String tag = toFragment.getClass().getName();
        if (launchMode == SINGLE_TASK && isOnStack(tag)) {
            if (SwipeBackHelper.canPop(fragmentManager, "start()")) {
                fragmentManager.popBackStackImmediate(tag, 0);
            }
            return;
        }
        Bundle args = arguments(toFragment);
        args.putInt(ARG_CONTAINER, containerId);
        args.putBoolean(ARG_REPLACE, false);
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, toFragment, tag);
        if (top != null) {
            transaction.hide((Fragment) top);
            // A pop queued just before (addFragment) may have queued showing top again; it stays
            // hidden, so that show is dropped.
            FragmentVisibilityTracker tracker = top.getFragmentDelegate().visibilityTracker();
            if (tracker.showRunnable != null && tracker.handler != null) {
                tracker.handler.removeCallbacks(tracker.showRunnable);
                tracker.showRunnable = null;
            }
        }
        transaction.addToBackStack(tag).commitAllowingStateLoss();
    }

    private boolean isOnStack(String tag) {
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }
}
