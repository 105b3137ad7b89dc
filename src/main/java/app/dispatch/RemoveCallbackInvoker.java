/*
 * Single-argument function that removes a pending ResumeRunnable from a HandlerContext's handler,
 * whatever cause it receives.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RemoveCallbackInvoker extends Lambda implements Function1 {
    public final HandlerContext handler;
    public final Runnable task;

    @Override
    public final Object invoke(Object cause) {
        // The cause is ignored, and every pending post of the task is removed.
        this.handler.handler.removeCallbacks(this.task);
        return Unit.INSTANCE;
    }

    public RemoveCallbackInvoker(HandlerContext handler, ResumeRunnable task) {
        // Arity 1 matches Function1.
        super(1);
        this.handler = handler;
        this.task = task;
    }
}
