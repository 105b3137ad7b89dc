package speedtest

import kotlin.coroutines.Continuation

/**
 * Action run for each second of the splash countdown: hands the seconds left to onTick. completion
 * is not used (see CountdownTicker).
 */
class TickCollector(
    private val onTick: (Int) -> Unit,
    completion: Continuation<*>?,
) : suspend (Int) -> Unit {

    override suspend fun invoke(seconds: Int) {
        onTick(seconds)
    }
}
