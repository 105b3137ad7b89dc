/*
 * Emits the current session.result value every 300 ms while session.running is true, checking
 * running again after each pause.
 */
package app.speedtest2

import app.flow.Logger
import app.speedtest2.model.SpeedTestResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.delay

class UploadSpeedLoop(private val session: SpeedTestSession) {
    suspend operator fun invoke(collector: FlowCollector<SpeedTestResult>) {
        // !running.not() is the same as running, so a false value on the first check emits
        // nothing.
        while (!session.running.not()) {
            collector.emit(session.result.value)
            delay(300L)
        }
    }
}
