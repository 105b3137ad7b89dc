package app.speedtest2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * State of the security test: the score SecurityTestRunner sets and where it runs.
 */
class SecurityTestProgress {
    var progress: Int = 0

    /** A bare dispatcher (no Job), as flowOn needs. */
    val dispatcher: CoroutineContext = Dispatchers.Default
}
