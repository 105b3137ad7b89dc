package speedtest

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of the splash countdown flow: runs onStart before the first tick. completion is not
 * used (see CountdownTicker).
 */
class CountdownCollector(
    viewModel: SplashViewModel,
    private val onStart: () -> Unit,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Int>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Int>) {
        onStart()
    }
}
