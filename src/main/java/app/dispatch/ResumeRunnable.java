/*
 * Runnable that resumes a cancellable continuation with Unit when a HandlerContext runs it.
 */
package app.dispatch;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.Unit;

public final class ResumeRunnable implements Runnable {
    public final CancellableContinuation continuation;
    public final HandlerContext context;

    public ResumeRunnable(CancellableContinuationImpl continuation, HandlerContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public final void run() {
        Unit unit = Unit.INSTANCE;
        // The context is passed as the dispatcher, so the resume happens inside this run instead
        // of being dispatched again through that context.
        this.continuation.resumeUndispatched(this.context, unit);
    }
}
