/*
 * Runs one upload measurement on a shared session. It resets the counters, starts four concurrent
 * uploadData workers in the producer scope and waits for all of them. It then computes the rate
 * from the combined total and sends the result to the channel.
 */
package app.speedtest2

import java.net.URL
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import app.speedtest2.model.SpeedTestResult

class UploadSpeedFlow(private val session: SpeedTestSession, private val url: String) {

    suspend fun run(scope: ProducerScope<SpeedTestResult>) {
        session.result.value.uploadSpeed = 0.0
        val uploadUrl = URL(url)
        session.uploadedKb = 0
        session.startTime = System.currentTimeMillis()

        val job1 = scope.async { session.uploadData(uploadUrl); true }
        val job2 = scope.async { session.uploadData(uploadUrl); true }
        val job3 = scope.async { session.uploadData(uploadUrl); true }
        val job4 = scope.async { session.uploadData(uploadUrl); true }

        job1.await()
        job2.await()
        job3.await()
        job4.await()

        session.elapsedSeconds = (System.currentTimeMillis() - session.startTime) / 1000.0
        // Four workers finishing eight requests each give 4800 KB, and over 9.6 s that is 4800 /
        // 1000 * 8 / 9.6 = 4.0.
        session.result.value.uploadSpeed = (session.uploadedKb / 1000.0 * 8) / session.elapsedSeconds
        scope.send(session.result.value)
    }
}
