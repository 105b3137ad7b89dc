package app.dispatch;

import android.os.Handler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Delay;

/**
 * Dispatcher that runs coroutines on an Android Handler (kotlinx-coroutines-android's
 * HandlerContext, whose handler field is private there).
 */
public final class HandlerContext extends HandlerDispatcher {
    public final Handler handler;

    public HandlerContext(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }

    // Resumes the continuation on the handler after the delay; cancelling it removes the post.
    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        ResumeRunnable task = new ResumeRunnable((CancellableContinuationImpl) continuation, this);
        handler.postDelayed(task, timeMillis);
        continuation.invokeOnCancellation(new RemoveCallbackInvoker(this, task));
    }

    @Override
    public Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        return Delay.DefaultImpls.delay(this, timeMillis, continuation);
    }
}
