package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Receives the values emitted by a flow.
 * */
public interface FlowCollector<T> {
    /**
     * May return COROUTINE_SUSPENDED instead of a result, by the Continuation convention.
     */
    Object emit(T value, Continuation<? super Unit> continuation);
}
