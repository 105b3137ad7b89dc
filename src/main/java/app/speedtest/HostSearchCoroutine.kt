/*
 * Picks the nearest speed-test server for each host list emitted by SpeedTestHostsSuspend, then
 * starts a ping against it. The host source runs on the dispatcher of sessionLazy.value, and
 * upstream errors go to showError. Each collected result is logged and scanned for the closest
 * host not in activeSetLazy.value. That host is then used to reset the progress views and launch a
 * ping thread, whose task replaces pingTask.
 */
package app.speedtest

import android.location.Location
import android.text.TextUtils
import app.speedtest2.AppLogger
import app.speedtest2.SpeedTestHostsSuspend
import kotlin.math.max
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun InternetSpeedTestFragment.searchHosts() {
    val hostsSource = sessionLazy.value

    // flowOn moves only the upstream builder onto that dispatcher; the collect block below stays
    // on the caller's context, which is where it touches binding.
    flow { SpeedTestHostsSuspend(this) }.flowOn(hostsSource.dispatcher).catch {

        showError()
    }.collect {
        AppLogger.iii(
            "selfLat = ${it.selfLat} selfLon = ${it.selfLon}"
        )

        AppLogger.iii(
            "uploadAddress = ${if (TextUtils.isEmpty(it.uploadAddress)) "" else it.uploadAddress} " +
                    "name = ${if (TextUtils.isEmpty(it.name)) "" else it.name}"
        )
        AppLogger.iii(
            "country = ${if (TextUtils.isEmpty(it.country)) "" else it.country} " +
                    "cc = ${if (TextUtils.isEmpty(it.cc)) "" else it.cc}"
        )
        AppLogger.iii(
            "sponsor = ${if (TextUtils.isEmpty(it.sponsor)) "" else it.sponsor} " +
                    "lat = ${if (TextUtils.isEmpty(it.lat)) "" else it.lat}"
        )
        AppLogger.iii(
            "lon = ${if (TextUtils.isEmpty(it.lon)) "" else it.lon} " +
                    "host = ${if (TextUtils.isEmpty(it.host)) "" else it.host}"
        )

        val mapKey = it.hostMap
        val mapValue = it.hostDetails
        AppLogger.iii("mapKey = $mapKey mapValue = $mapValue")

        // Upper bound for the nearest-server search, in meters
        var minDistance = 1.9349458E7

        // Stays 0 if no host is nearer than the bound; the lookups below then use key 0, and a
        // missing entry ends this emission through showError.
        var minKey = 0

        val activeSet = activeSetLazy.value
        for (key in mapKey.keys) {
            // Index 5 of a host's detail list is matched against the active set, and hosts found
            // there are skipped; getOrNull yields null here for a short list.
            val host = mapValue[key]?.getOrNull(5)
            if (activeSet.contains(host)) continue

            val myLocation = Location("Source")
            myLocation.latitude = it.selfLat
            myLocation.longitude = it.selfLon
            val endLocation = Location("Dest")
            // A missing or non-numeric coordinate falls back to 0, which puts that host at
            // latitude or longitude 0 for the comparison.
            endLocation.latitude = (mapValue[key]?.get(0)?.toDoubleOrNull() ?: 0f).toDouble()
            endLocation.longitude = (mapValue[key]?.get(1)?.toDoubleOrNull() ?: 0f).toDouble()
            // distanceTo gives meters as a Float, widened here; the strict comparison keeps the
            // first of several equally near hosts.
            val distance = myLocation.distanceTo(endLocation).toDouble()
            if (minDistance > distance) {
                minDistance = distance
                minKey = key
            }
        }

        val testAddress = mapKey.getOrDefault(minKey, "").replace("http://", "https://")

        // Drops a :8080 suffix from index 6, so host:8080 becomes host; with no entry for minKey
        // the error is shown and no ping starts.
        val pingAddress = mapValue[minKey]?.get(6)?.replace(":8080", "") ?: run {
            showError()
            return@collect
        }

        AppLogger.iii("testAddress = $testAddress pingAddress = $pingAddress")

        // Flags the previous ping task before the new one replaces it in pingTask.
        pingTask?.cancelled = true

        binding.statusText.text = "正在检测网络延迟"

        binding.run {
            resetResultViews()

            progressBar.max = 100
            progressBar.min = 0
            progressBar.progress = 0
        }

        val task = d4.PingTask().apply {
            this.host = pingAddress
            // max(3000, 1000) is 3000, so the timeout is 3000 ms, with a 1000 ms interval and a
            // count of 4.
            this.options.timeoutMillis = max(3000, 1000)
            this.intervalMillis = 1000
            this.count = 4
        }
        val listener = SpeedTestListener(this, testAddress)

        // The runner is started on a plain thread, so this collect block does not wait for the
        // ping.
        Thread(d4.PingRunner(task, listener)).start()

        // Stored after the thread starts, so the next emission can flag this task through the
        // cancelled assignment above.
        pingTask = task
    }
}
