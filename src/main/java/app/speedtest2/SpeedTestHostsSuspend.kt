/*
 * Fetches the speedtest configuration and then the server list over HTTP, one after the other, and
 * emits a single SpeedTestServerInfo. The first response gives the client latitude and longitude.
 * The second gives the server lines, each stored under a running index as its url plus a list of
 * its fields. A response other than 200 skips its own parsing, but the call still goes on and
 * emits.
 */
package app.speedtest2

import android.text.TextUtils
import app.flow.ViewUtils
import app.speedtest2.model.SpeedTestServerInfo
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.coroutineScope

object SpeedTestHostsSuspend {
    suspend operator fun invoke(collector: FlowCollector<SpeedTestServerInfo>) = coroutineScope {
            // Every server line writes to this one object, so its single-value fields end up
            // holding the last server parsed. Each server is kept separately in the by-index
            // tables.
            val speedTestServerInfo = SpeedTestServerInfo()
            val httpURLConnection1 = URL(HostSetting.target("https://www.speedtest.net/speedtest-config.php")).openConnection() as HttpURLConnection
            if (httpURLConnection1.responseCode == 200) {
                var readLine: String?
                var bufferedReader = BufferedReader(InputStreamReader(httpURLConnection1.inputStream))
                // Skips lines until the first one holding "isp=", which is where the client lat
                // and lon are read from; without one, they keep their default values.
                do {
                    readLine = bufferedReader.readLine()
                    // Logs once for each line read, including the final null read.
                    AppLogger.log("isRunning1", null)
                } while (readLine != null && !readLine.contains("isp="))
                if (readLine != null) {
                    val formatFloat1 = readLine.split("lat=\"")[1].split(" ")[0].replace("\"", "")
                    val latitude = formatFloat1.toDouble()
                    val longitude = readLine.split("lon=\"")[1].split(" ")[0].replace("\"", "").toDouble()
                    speedTestServerInfo.latitude = latitude
                    speedTestServerInfo.longitude = longitude
                }

                bufferedReader.close()
            }
            // Disconnects whatever the response code was.
            httpURLConnection1.disconnect()

            val httpURLConnection2 = URL(HostSetting.target("https://www.speedtest.net/speedtest-servers-static.php")).openConnection() as HttpURLConnection
            if (httpURLConnection2.responseCode == 200) {
                var index = 0

                var line: String = ""
                var bufferedReader: BufferedReader = BufferedReader(InputStreamReader(httpURLConnection2.inputStream))
                // also copies each non-null line into line, and the loop ends at the end of the
                // stream.
                while (bufferedReader.readLine()?.also { line = it } != null) {
                    AppLogger.log("isRunning2", null)


                    if (line.contains("<server url")) {//开始
                        // Each attribute is the text between its name=" marker and the next quote,
                        // so host="h:8080" gives h:8080. A missing attribute makes the [1] index
                        // throw, which ends the whole call without emitting.
                        val url = line.split("server url=\"")[1].split("\"")[0]
                        val latitude = line.split("lat=\"")[1].split("\"")[0]
                        val longitude = line.split("lon=\"")[1].split("\"")[0]
                        val name = line.split("name=\"")[1].split("\"")[0]
                        val country = line.split("country=\"")[1].split("\"")[0]
                        val cc = line.split("cc=\"")[1].split("\"")[0]
                        val sponsor = line.split("sponsor=\"")[1].split("\"")[0]
                        val host = line.split("host=\"")[1].split("\"")[0]
                        speedTestServerInfo.url = url
                        speedTestServerInfo.latitudeText = latitude
                        speedTestServerInfo.longitudeText = longitude
                        speedTestServerInfo.name = name
                        speedTestServerInfo.country = country
                        speedTestServerInfo.countryCode = cc
                        speedTestServerInfo.sponsor = sponsor
                        speedTestServerInfo.host = host
                        // The field order is fixed as lat, lon, name, country, cc, sponsor, host.
                        // TextUtils.isEmpty is also true for null, so null fields become empty
                        // strings.
                        val list = listOf(
                            if (TextUtils.isEmpty(speedTestServerInfo.latitudeText)) "" else speedTestServerInfo.latitudeText,
                            if (TextUtils.isEmpty(speedTestServerInfo.longitudeText)) "" else speedTestServerInfo.longitudeText,
                            if (TextUtils.isEmpty(speedTestServerInfo.name)) "" else speedTestServerInfo.name,
                            if (TextUtils.isEmpty(speedTestServerInfo.country)) "" else speedTestServerInfo.country,
                            if (TextUtils.isEmpty(speedTestServerInfo.countryCode)) "" else speedTestServerInfo.countryCode,
                            if (TextUtils.isEmpty(speedTestServerInfo.sponsor)) "" else speedTestServerInfo.sponsor,
                            if (TextUtils.isEmpty(speedTestServerInfo.host)) "" else speedTestServerInfo.host
                        )
                        val urlTemp = if (TextUtils.isEmpty(speedTestServerInfo.url)) "" else speedTestServerInfo.url
                        speedTestServerInfo.urlsByIndex[index] = urlTemp
                        speedTestServerInfo.hostsByIndex[index] = list
                        // index counts only server lines, so the first server gets 0 and both
                        // tables use the same keys.
                        index++

                    }
                }
                bufferedReader.close()
            }
            httpURLConnection2.disconnect()
            
            AppLogger.log("speedTestHostsResult send", null)
            // Emits only once, after both requests have finished; an exception in either request
            // skips this emit.
            collector.emit(speedTestServerInfo)
        }
}
