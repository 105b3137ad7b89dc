package navigation;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs navigation steps in order on the main thread. A load step on the main thread runs at once,
 * so an activity's first screen is committed in onCreate.
 */
public final class ActionQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void enqueue(Action action) {
        if (action.action == Action.ACTION_LOAD && Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
            return;
        }
        handler.post(action);
    }
}
