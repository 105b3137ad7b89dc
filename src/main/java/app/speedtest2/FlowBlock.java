package app.speedtest2;

import kotlin.jvm.functions.Function2;

/**
 * The body of a flow that app.flow.FlowBuilder runs: a suspend function of the flow's collector,
 * which Kotlin compiles to a Function2 of the collector and the continuation.
 */
public interface FlowBlock extends Function2<Object, Object, Object> {
}
