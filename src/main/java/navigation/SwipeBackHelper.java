/*
 * Wraps an activity's ActionQueue. Each navigation step goes through enqueue, which skips it when
 * no fragment manager is given. popQuiet adds a queued pop whose animation is suppressed through
 * the shared FragmentDelegate flag. canPop is the guard the pop steps check before touching the
 * back stack.
 */
package navigation;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.result.FragmentationException;

/**
 * Runs the fragment transactions of one activity through its action queue.
 */
public final class SwipeBackHelper {
    public final SwipeBackCallback callback;
    public final ActionQueue actionQueue = new ActionQueue();

    public SwipeBackHelper(SwipeBackCallback callback) {
        this.callback = callback;
    }

    public void enqueue(FragmentManager fragmentManager, Action action) {
        if (fragmentManager == null) {
            Log.w("Fragmentation", "FragmentManager is null, skip the action!");
            return;
        }
        actionQueue.enqueue(action);
    }

    /**
     * Pops the top screen (fragment, which was swiped away) without transition animations.
     */
    public void popQuiet(final FragmentManager fragmentManager, final Fragment fragment) {
        enqueue(fragmentManager, new Action(Action.ACTION_POP_MOCK) {
            @Override
            public void run() {
                if (!canPop(fragmentManager, "popQuiet()")) {
                    return;
                }
                FragmentDelegate delegate = callback.getFragmentDelegate();
                // Set only around the immediate pop, so only the transitions run for that pop see
                // animationLocked true; later transactions animate again.
                delegate.animationLocked = true;
                fragmentManager.popBackStackImmediate();
                delegate.animationLocked = false;
            }
        });
    }

    /**
     * A pop after onSaveInstanceState is dropped with a warning.
     */
    static boolean canPop(FragmentManager fragmentManager, String action) {
        // popBackStackImmediate is not allowed after onSaveInstanceState, so returning false keeps
        // callers from calling it.
        if (fragmentManager.isStateSaved()) {
            new FragmentationException(action);
            return false;
        }
        return true;
    }
}
