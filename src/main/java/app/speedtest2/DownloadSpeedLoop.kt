package app.speedtest2

import app.model.DownloadSpeedResult
import java.net.URL
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.DownloadSession

/**
 * The download step: four downloaders fetch the test file under the server's base URL for about
 * 8 seconds, then the final rate is emitted.
 */
class DownloadSpeedLoop(private val session: DownloadSession, private val baseUrl: String) {

    suspend operator fun invoke(collector: FlowCollector<DownloadSpeedResult>) {
        val fileUrl = URL(baseUrl + DOWNLOAD_FILE)
        // The downloaders share downloadedBytes and startTime, so both are reset before any starts.
        session.downloadedBytes.set(0L)
        session.startTime = System.currentTimeMillis()
        coroutineScope {
            repeat(4) { launch { session.downloadData(fileUrl) } }
        }
        session.elapsedSeconds = (System.currentTimeMillis() - session.startTime) / 1000.0
        val bytes = session.downloadedBytes.get()
        val rate = (bytes / 1024.0 / 1000.0 * 8) / session.elapsedSeconds
        collector.emit(DownloadSpeedResult(bytes, rate, rate))
    }

    companion object {
        /** The test file a speed-test server serves next to its upload address. */
        const val DOWNLOAD_FILE = "random1000x1000.jpg"
    }
}
