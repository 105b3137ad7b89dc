/*
 * Disposable handle that cancels a Runnable previously posted to a HandlerContext's handler.
 */
package app.dispatch;

import kotlinx.coroutines.DisposableHandle;

public final class RemoveCallbackHandle implements DisposableHandle {
    public final HandlerContext handler;
    public final Runnable task;

    public RemoveCallbackHandle(HandlerContext handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Removes every pending post of this task from the handler.
        this.handler.handler.removeCallbacks(this.task);
    }
}
