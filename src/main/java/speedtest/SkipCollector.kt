package speedtest

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion action of the splash countdown flow: runs onComplete when the countdown ends, and also
 * when it is cancelled (the skip button). completion is not used (see CountdownTicker).
 */
class SkipCollector(
    viewModel: SplashViewModel,
    private val onComplete: () -> Unit,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Int>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Int>, cause: Throwable?) {
        onComplete()
    }
}
