package connector;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a step of a connection attempt after a delay on the main thread; cancel drops it if it has
 * not run yet.
 */
public final class ConnectionTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void cancel(Runnable stage) {
        handler.removeCallbacks(stage);
    }

    public void schedule(Runnable stage, long delayMillis) {
        handler.postDelayed(stage, delayMillis);
    }
}
