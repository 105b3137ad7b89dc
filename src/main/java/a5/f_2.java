package a5;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The two flow operators whose continuation frames app.flow keeps (CatchContinuation,
 * EmitAllContinuation); kotlinx-coroutines holds them as internal and private functions.
 */
public final class f_2 {

    private f_2() {
    }

    /** catch's core: collects flow into collector; gives the upstream exception, or null. */
    public static Object d(Flow flow, FlowCollector collector, Continuation continuation) {
        return FlowKt.catchImpl(flow, collector, continuation);
    }

    /** Emits every element of channel; consume cancels the channel when the collection ends. */
    public static Object m(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        Flow flow = consume ? FlowKt.consumeAsFlow(channel) : FlowKt.receiveAsFlow(channel);
        return FlowKt.emitAll(collector, flow, continuation);
    }
}
