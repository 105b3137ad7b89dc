/*
 * Base dispatcher that also implements Delay and routes invokeOnTimeout to the library's default
 * Delay implementation.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

import kotlin.coroutines.CoroutineContext;

public abstract class HandlerDispatcher extends CoroutineDispatcher implements Delay {
    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable task, CoroutineContext context) {
        // The default implementation schedules the task through this dispatcher's own delay
        // support.
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, task, context);
    }
}
