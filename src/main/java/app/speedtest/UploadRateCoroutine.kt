/*
 * Shows the live upload rate while the upload runs. It marks the upload session running and runs
 * the upload loop as a flow on the session's dispatcher. For each emission it reads the current
 * speed from the session, not from the emitted value.
 */
package app.speedtest

import app.speedtest2.model.SpeedTestResult
import app.speedtest2.UploadSpeedLoop
import app.util.SpeedFormatter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UploadRateCoroutine(
    private val fragment: InternetSpeedTestFragment,
) {
    suspend operator fun invoke() {
        // 上传过程中持续刷新上传速率
        val speedTestModel = fragment.getSpeedModel()
        speedTestModel.running = true
        flow<SpeedTestResult> { UploadSpeedLoop(speedTestModel).invoke(this) }.flowOn(speedTestModel.dispatcher).collect {
            fragment.binding.uploadSpeedText.text = SpeedFormatter.format(fragment.getSpeedModel().getUploadSpeed()) + "MB/s"
            fragment.binding.speedProgress.progress = fragment.getSpeedModel().getUploadSpeed().toInt()
        }
    }
}
