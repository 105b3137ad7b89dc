package app.dispatch;

import eventloop.Disposable;
import eventloop.Task;

public final class RemoveCallbackHandle implements Disposable {
    public final HandlerContext handler;
    public final Runnable task;

    public RemoveCallbackHandle(HandlerContext handler, Task task) {
        this.handler = handler;
        this.task = task;
    }

    /**
     * Cancels the task on the handler so a disposed timeout does not run.
     */
    @Override
    public final void dispose() {
        this.handler.handler.removeCallbacks(this.task);
    }
}
