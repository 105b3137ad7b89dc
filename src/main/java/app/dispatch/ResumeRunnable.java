package app.dispatch;

import eventloop.CancellableContinuation;
import eventloop.CancellableContinuationImpl;

import app.util.result.Unit;

/**
 * When run, resumes the continuation with Unit, passing this handler context as the first
 * argument.
 */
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
        this.continuation.resume(this.context, unit);
    }
}
