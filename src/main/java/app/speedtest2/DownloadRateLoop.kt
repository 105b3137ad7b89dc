package app.speedtest2

import app.model.DownloadSpeedResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.DownloadSession

/**
 * The live download rate: a snapshot every 300 ms while the session runs.
 */
class DownloadRateLoop(private val session: DownloadSession) {
    suspend operator fun invoke(collector: FlowCollector<DownloadSpeedResult>) {
        while (session.running) {
            collector.emit(DownloadSpeedResult(session.downloadedBytes.get(), session.getDownloadSpeed()))
            delay(300L)
        }
    }
}
