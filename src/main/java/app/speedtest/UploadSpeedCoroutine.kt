package app.speedtest

import app.model.SpeedTestResult
import app.speedtest2.UploadSpeedFlow
import app.util.SpeedFormatter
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
        // flowOn moves only the upload work to the model's dispatcher; the result views are
        // updated in the caller's context.
        flow<SpeedTestResult> { UploadSpeedFlow(speedTestModel, uploadUrl).invoke(this) }.flowOn(speedTestModel.dispatcher)
            .onCompletion {
                // 测速流结束时提示并停止上传测速
                fragment.showError()
                // onCompletion runs whether the flow ends normally, fails or is cancelled.
                val uploadModel = fragment.getSpeedModel()
                uploadModel.stopRequested = false
                uploadModel.dispatcher.cancel(null)
            }.collect { result ->
                val uploadModel = fragment.getSpeedModel()
                // Resets the flag that UploadRateCoroutine set to true.
                uploadModel.stopRequested = false
                uploadModel.dispatcher.cancel(null)
                fragment.binding.uploadSpeedText.text = SpeedFormatter.format(result.uploadRate) + "MB/s"
                fragment.binding.speedProgress.progress = result.uploadRate.toInt()
                // 上传测速完成后刷新页面结果
                fragment.binding.statusText.text = "检测完成"
                fragment.binding.resultTitle.text = "测速完成"
                fragment.binding.resultBandwidthText.text = "用户相当于10M宽带"
                fragment.binding.suggestionText.text = "当前网络适合看视频"
                fragment.binding.retryButton.text = "重新测速"
                fragment.binding.speedProgress.progress = 0
            }
    }
}
