/*
 * Runs the download measurement, then hands the page over to the upload stage. The loop runs as a
 * flow on the download session's dispatcher. Both onCompletion and the collector stop that session
 * by clearing running and cancelling the dispatcher. Each collected result shows the final rate,
 * rescales the bar to 0..200 and starts the upload stage.
 */
package app.speedtest

import androidx.lifecycle.lifecycleScope
import app.model.DownloadSpeedResult
import app.speedtest2.AppLogger
import app.speedtest2.DownloadSpeedLoop
import app.util.SpeedFormatter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

/**
 * Measures download speed on the download session, shows the final rate for each result, then
 * starts the upload measurement and its live rate polling.
 */
class DownloadSpeedCoroutine(
    private val fragment: InternetSpeedTestFragment,
    private val downloadUrl: String,
    private val uploadUrl: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val speedTestModel = fragment.getDownloadSession()
        // flowOn moves only the loop onto the session's dispatcher; the collect block writes to
        // views and stays on the caller's context.
        flow<DownloadSpeedResult> { DownloadSpeedLoop(speedTestModel, downloadUrl).invoke(this) }.flowOn(speedTestModel.dispatcher)
            .onCompletion { cause ->
                // 测速流失败时提示，结束时停止下载测速
                if (cause != null && cause !is CancellationException) fragment.showError()
                val downloadModel = fragment.getDownloadSession()
                downloadModel.running = false
                downloadModel.dispatcher.cancel(null)
            }.catch { /* shown above; caught so the failure does not crash the app */ }.collect { result ->
                val downloadModel = fragment.getDownloadSession()
                // Stopping here as well means the session stops as soon as a result arrives,
                // before onCompletion runs.
                downloadModel.running = false
                downloadModel.dispatcher.cancel(null)
                AppLogger.log("downloadedByte = ${result.downloadedBytes} instantDownloadRate = ${result.instantDownloadRate} finalDownloadRate = ${result.finalDownloadRate}", null)
                fragment.binding.downloadSpeedText.text = SpeedFormatter.format(result.finalDownloadRate) + "MB/s"
                fragment.binding.speedProgress.progress = result.finalDownloadRate.toInt()
                fragment.binding.statusText.text = "正在检测上传速度"
                fragment.binding.speedProgress.max = 200
                fragment.binding.speedProgress.min = 0
                fragment.binding.speedProgress.progress = 0
                // 下载测速完成后启动上传测速和上传速率轮询
                fragment.lifecycleScope.launchWhenCreated {
                    UploadSpeedCoroutine(fragment, uploadUrl).invoke()
                }
                fragment.lifecycleScope.launchWhenCreated {
                    UploadRateCoroutine(fragment).invoke()
                }
            }
    }
}
