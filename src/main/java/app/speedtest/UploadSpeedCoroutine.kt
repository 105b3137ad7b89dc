/*
 * Runs the upload measurement and fills in the finished result page. The measurement is a
 * channelFlow on the upload session's dispatcher, so its producer can send results from coroutines
 * of its own. UploadRateCoroutine sets this session's running flag, and this code clears it in
 * both onCompletion and the collector.
 */
package app.speedtest

import app.speedtest2.model.SpeedTestResult
import app.speedtest2.UploadSpeedFlow
import app.util.SpeedFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class UploadSpeedCoroutine(
    private val fragment: InternetSpeedTestFragment,
    private val uploadUrl: String,
) {
    suspend operator fun invoke() {
        val speedTestModel = fragment.getSpeedModel()
        channelFlow<SpeedTestResult> { UploadSpeedFlow(speedTestModel, uploadUrl).run(this) }.flowOn(speedTestModel.dispatcher)
            .onCompletion { cause ->
                // 测速流失败时提示，结束时停止上传测速
                if (cause != null && cause !is CancellationException) fragment.showError()
                val uploadModel = fragment.getSpeedModel()
                uploadModel.running = false
                uploadModel.dispatcher.cancel(null)
            }.collect { result ->
                val uploadModel = fragment.getSpeedModel()
                // The session stops on the first result. onCompletion repeats the same steps, so
                // running ends false whichever runs last.
                uploadModel.running = false
                uploadModel.dispatcher.cancel(null)
                fragment.binding.uploadSpeedText.text = SpeedFormatter.format(result.uploadSpeed) + "MB/s"
                fragment.binding.speedProgress.progress = result.uploadSpeed.toInt()
                // 上传测速完成后刷新页面结果
                fragment.binding.statusText.text = "检测完成"
                fragment.binding.resultTitle.text = "测速完成"
                fragment.binding.resultBandwidthText.text = "用户相当于10M宽带"
                fragment.binding.suggestionText.text = "当前网络适合看视频"
                fragment.binding.retryButton.text = "重新测速"
                // The bar is cleared after the final rate is written, so the finished page shows
                // progress 0 while the text keeps the measured rate.
                fragment.binding.speedProgress.progress = 0
            }
    }
}
