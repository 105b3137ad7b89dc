package a5;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The flow helper whose continuation frame app.flow keeps (InvokeSafelyContinuation);
 * kotlinx-coroutines holds it as a private function.
 */
public final class Emitters {

    private Emitters() {
    }

    /** Runs action(collector, cause); an exception it throws carries cause as a suppressed one. */
    public static Object invokeSafely(FlowCollector collector, Function3 action, Throwable cause, Continuation continuation) {
        try {
            return action.invoke(collector, cause, continuation);
        } catch (Throwable e) {
            if (cause != null && cause != e) {
                e.addSuppressed(cause);
            }
            throw e;
        }
    }
}
