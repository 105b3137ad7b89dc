package net

import app.speedtest2.SpeedTestHostnameVerifier
import java.net.URL
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * The download session of the speed test, the counterpart of app.speedtest2.SpeedTestSession (the
 * upload session): its dispatcher, the running flag the live rate polls, and the bytes read since
 * startTime.
 */
class DownloadSession {
    val dispatcher = Dispatchers.IO

    @JvmField
    @Volatile
    var running = false

    @Volatile
    var startTime = 0L
    val downloadedBytes = AtomicLong()
    var elapsedSeconds = 0.0

    // Fetches the file over and over until about 8 seconds have passed since startTime, counting
    // every byte read; a failed request ends the step with its exception.
    suspend fun downloadData(fileUrl: URL) {
        val buffer = ByteArray(65536)
        while (System.currentTimeMillis() - startTime < DURATION_MILLIS) {
            val connection = fileUrl.openConnection() as HttpsURLConnection
            connection.sslSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
            connection.hostnameVerifier = SpeedTestHostnameVerifier()
            try {
                connection.inputStream.use { input ->
                    var read = input.read(buffer)
                    while (read >= 0 && System.currentTimeMillis() - startTime < DURATION_MILLIS) {
                        // Leaving the screen cancels the step between two reads.
                        currentCoroutineContext().ensureActive()
                        downloadedBytes.addAndGet(read.toLong())
                        read = input.read(buffer)
                    }
                }
            } finally {
                connection.disconnect()
            }
        }
    }

    /** The rate so far, in the unit of SpeedTestSession.getUploadSpeed (KiB / 1000 * 8 per second). */
    fun getDownloadSpeed(): Double {
        val elapsed = (System.currentTimeMillis() - startTime) / 1000.0
        return if (startTime == 0L || elapsed <= 0) 0.0 else (downloadedBytes.get() / 1024.0 / 1000.0 * 8) / elapsed
    }

    companion object {
        const val DURATION_MILLIS = 8000L
    }
}
