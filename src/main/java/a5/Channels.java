package a5;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The channel flow operator whose continuation frame app.flow keeps (EmitAllContinuation);
 * kotlinx-coroutines holds it as a private function.
 */
public final class Channels {

    private Channels() {
    }

    /** Emits every element of channel; consume cancels the channel when the collection ends. */
    public static Object emitAllImpl(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        Flow flow = consume ? FlowKt.consumeAsFlow(channel) : FlowKt.receiveAsFlow(channel);
        return FlowKt.emitAll(collector, flow, continuation);
    }
}
