package app.speedtest2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * State of signal enhance: the launcher app count, the score (0..100), the id of the last finished
 * check and where SignalEnhanceCoroutine runs.
 */
class SignalEnhanceViewModel {
    /** A bare dispatcher (no Job), as flowOn needs; the app list is read from the package manager. */
    val dispatcher: CoroutineContext = Dispatchers.IO
    var appCount: Int = 0
    var score: Int = 0
    var viewId: Int = -1

    /** The screen's name for score. */
    var progress: Int
        get() = score
        set(value) {
            score = value
        }
}
