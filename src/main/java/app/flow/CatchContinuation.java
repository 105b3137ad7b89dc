/*
 * Keeps the suspended state of the flow catchImpl call: the collector reference, the resumed
 * result and the state label. invokeSuspend re-enters catchImpl with this object so it carries on
 * from the saved label.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ErrorsKt", f = "Errors.kt", l = 156, m = "catchImpl")
public final class CatchContinuation<T> extends ContinuationImpl {
    public kotlin.jvm.internal.Ref.ObjectRef collector;
    public Object result;
    public int label;

    public CatchContinuation(final Continuation<? super CatchContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells catchImpl this is a resume, so it reuses this frame rather than
        // making a new one.
        this.label |= Integer.MIN_VALUE;
        return kotlinx.coroutines.flow.FlowKt.catchImpl(null, null, this);
    }
}
