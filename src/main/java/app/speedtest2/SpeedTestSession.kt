/*
 * Measures upload throughput. uploadData posts a fixed 150 KB body over HTTPS again and again,
 * adding 150 to the shared uploadedKb after each answered request. getUploadSpeed turns uploadedKb
 * and the time since startTime into a rate, so callers reset both before uploading.
 */
package app.speedtest2

import java.io.DataOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import app.speedtest2.model.SpeedTestResult
import kotlinx.coroutines.Dispatchers

class SpeedTestSession {
    val dispatcher = Dispatchers.IO
    val result = lazy { SpeedTestResult() }
    @JvmField @Volatile var running = false
    var startTime = 0L
    var uploadedKb = 0
    var elapsedSeconds = 0.0

    // Posts 150 KB chunks over and over until about 8 seconds have passed
    fun uploadData(uploadUrl: URL) {
        // 153600 bytes is 150 × 1024, so each finished request adds exactly 150 to uploadedKb.
        val buffer = ByteArray(153600)
        val start = System.currentTimeMillis()
        while (true) {
            var connection: HttpsURLConnection? = null
            try {
                connection = uploadUrl.openConnection() as HttpsURLConnection
                connection.doOutput = true
                connection.requestMethod = "POST"
                connection.setRequestProperty("Connection", "Keep-Alive")
                connection.sslSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
                connection.hostnameVerifier = SpeedTestHostnameVerifier()
                connection.connect()

                val output = DataOutputStream(connection.outputStream)
                output.write(buffer, 0, buffer.size)
                output.flush()
                // Reading the response code waits for the reply, so a chunk counts only after its
                // request finishes.
                connection.responseCode
                uploadedKb += (buffer.size / 1024.0).toInt()
                val elapsed = (System.currentTimeMillis() - start) / 1000.0
                output.close()
                connection.disconnect()
                // The 8-second check runs only after a whole request, so a worker can run past 8
                // seconds by up to one request.
                if (elapsed >= 8) {
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                connection?.disconnect()
                // Any failure ends this worker, and the chunks it already counted stay in
                // uploadedKb.
                return
            }
        }
    }

    /**
     * For example, 1200 counted after 8 seconds gives 1200 / 1000 * 8 / 8 = 1.2.
     */
    fun getUploadSpeed(): Double = if (uploadedKb < 0) 0.0 else {
        val elapsed = (System.currentTimeMillis() - startTime) / 1000.0
        (uploadedKb / 1000.0 * 8) / elapsed
    }
}
