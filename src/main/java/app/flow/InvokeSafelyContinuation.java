/*
 * Keeps the suspended state of invokeSafely: a caught exception, the resumed result and the label.
 * invokeSuspend re-enters invokeSafely with this object so it continues at the saved label.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__EmittersKt", f = "Emitters.kt", l = 216, m = "invokeSafely$FlowKt__EmittersKt")
public final class InvokeSafelyContinuation<T> extends ContinuationImpl {
    public Throwable exception;
    public Object result;
    public int label;

    public InvokeSafelyContinuation(final Continuation<? super InvokeSafelyContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit flags a resume, so invokeSafely reuses this frame and its fields.
        this.label |= Integer.MIN_VALUE;
        return a5.Emitters.invokeSafely(null, null, null, this);
    }
}
