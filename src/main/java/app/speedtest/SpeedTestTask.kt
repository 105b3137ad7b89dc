package app.speedtest

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The start button's task, launched in the fragment's lifecycle scope: the host search, which goes
 * on to ping the nearest server and then measure download and upload. completion is the slot of a
 * suspend block's constructor; the caller passes null.
 */
class SpeedTestTask(
    private val fragment: InternetSpeedTestFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.searchHosts()
}
