/*
 * Shows the live download rate while the download test runs. The rate loop runs as a flow on the
 * session's dispatcher, and each result updates the speed text and progress bar. The progress
 * value is the rate truncated by toInt, so 12.7 becomes 12.
 */
package app.speedtest

import app.model.DownloadSpeedResult
import app.speedtest2.DownloadRateLoop
import app.util.SpeedFormatter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadRateCoroutine(
    private val fragment: InternetSpeedTestFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val speedTestModel = fragment.getDownloadSession()
        // DownloadSpeedCoroutine clears this same flag when its measurement produces a result or
        // ends.
        speedTestModel.running = true
        flow<DownloadSpeedResult> { DownloadRateLoop(speedTestModel).invoke(this) }.flowOn(speedTestModel.dispatcher)
            .collect { result ->
                // 下载过程中持续刷新实时下载速率
                fragment.binding.downloadSpeedText.text = SpeedFormatter.format(result.instantDownloadRate) + "MB/s"
                fragment.binding.speedProgress.progress = result.instantDownloadRate.toInt()
            }
    }
}
