package app.dispatch;

import eventloop.CoroutineDispatcher;
import eventloop.Delay;
import eventloop.Disposable;
import eventloop.Task;

import context.CoroutineContext;

public abstract class HandlerDispatcher extends CoroutineDispatcher implements Delay {
    /**
     * Timeouts use the default Delay implementation rather than this dispatcher's handler.
     */
    @Override
    public Disposable invokeOnTimeout(long timeMillis, Task task, CoroutineContext context) {
        return Delay.Defaults.invokeOnTimeout(timeMillis, task, context);
    }
}
