package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Collector that throws the given exception on every emitted value.
 * */
public final class ExceptionFlowCollector implements FlowCollector<Object> {
    public final Throwable exception;

    public ExceptionFlowCollector(final Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final Object emit(final Object value, final Continuation<? super Unit> continuation) {
        // Never returns normally; every emit rethrows the same stored exception instance.
        throw rethrow(this.exception);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(final Throwable thrown) throws E {
        // The generic cast lets checked exceptions escape without being declared; the return type
        // exists only so callers can write throw.
        throw (E) thrown;
    }
}
