package app.flow;

import app.speedtest2.FlowBlock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Flow backed by the given collector block.
 */
public final class FlowBuilder<T> extends kotlinx.coroutines.flow.AbstractFlow<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public FlowBuilder(final FlowBlock block) {
        // Unchecked cast: a FlowBlock that is not a Function2 throws ClassCastException here, at
        // construction.
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }

    // Runs the block with the downstream collector, as kotlinx's flow { } builder does.
    @Override
    public Object collectSafely(kotlinx.coroutines.flow.FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return ((Function2) block).invoke(collector, continuation);
    }
}
