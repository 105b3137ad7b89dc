/*
 * A ChannelFlow whose producer side is a suspending block that runs inside the ProducerScope and
 * sends values into its channel. Context, capacity and overflow policy are kept by ChannelFlow,
 * and create builds a copy with new settings around the same block.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.internal.ChannelFlow;

/**
 * Simple channel flow implementation.
 */
public final class ChannelFlowBlock<T> extends ChannelFlow<T> {
    public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    public ChannelFlowBlock(
            final Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block,
            final CoroutineContext context,
            final int capacity,
            final BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The cast only narrows the wildcard types. The same block object is shared by every copy
        // made through create.
        this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) block;
    }

    @Override
    public final Object collectTo(final ProducerScope<? super T> scope, final Continuation<? super Unit> continuation) {
        final Continuation<? super Unit> continuation2 = continuation;
        final Object invoke = this.block.invoke(scope, continuation2);
        // If the block suspended, COROUTINE_SUSPENDED is passed up so the caller suspends too. Any
        // other return value is dropped and Unit is returned.
        return (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) ? invoke : Unit.INSTANCE;
    }

    @Override
    public final ChannelFlow<T> create(final CoroutineContext context, final int capacity, final BufferOverflow onBufferOverflow) {
        // ChannelFlow calls this when buffer or context operators are fused, so the block is kept
        // and only the channel settings change.
        return new ChannelFlowBlock<T>(this.block, context, capacity, onBufferOverflow);
    }

    @Override
    public final String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }
}
