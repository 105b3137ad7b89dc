/*
 * Keeps the suspended state of emitAllImpl, which emits a channel's elements to a flow collector.
 * It holds the collector, channel, consume flag, resumed result and label. invokeSuspend resumes
 * emitAllImpl at the saved label.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.channels.ReceiveChannel;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ChannelsKt", f = "Channels.kt", l = {51, 62}, m = "emitAllImpl$FlowKt__ChannelsKt")
public final class EmitAllContinuation<T> extends ContinuationImpl {
    public FlowCollector collector;
    public ReceiveChannel channel;
    public boolean consume;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resume, and emitAllImpl reads its state from these fields rather
        // than from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return a5.Channels.emitAllImpl(null, null, false, this);
    }

    public EmitAllContinuation(final Continuation<? super EmitAllContinuation> continuation) {
        super((Continuation) continuation);
    }
}
