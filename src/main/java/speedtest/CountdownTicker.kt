package speedtest

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the splash countdown flow: emits total, total - 1, ... 1 a second apart and ends a second
 * after the last. completion is the continuation slot of a suspend lambda's constructor; the flow
 * runs the body in its own coroutine, so it is not used.
 */
class CountdownTicker(private val total: Int, completion: Continuation<*>?) : suspend (FlowCollector<Int>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Int>) {
        for (seconds in total downTo 1) {
            collector.emit(seconds)
            delay(1000L)
        }
    }
}
