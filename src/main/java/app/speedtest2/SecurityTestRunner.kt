/*
 * Plays a fixed, scripted check with set pauses: it sets state.progress to 60 and emits a status
 * text, two view ids and a summary text, then sets progress to 75 and finishes by emitting true.
 */
package app.speedtest2

import kotlinx.coroutines.delay
import com.fastfish.wifiapp.R
import kotlinx.coroutines.flow.FlowCollector

class SecurityTestRunner(private val state: SecurityTestProgress) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        state.progress=60
        collector.emit("正在检测中...")
        delay(2222L)
        collector.emit(R.id.tvSignalEnhance)
        delay(2888L)
        collector.emit(R.id.tvNetTest)
        delay(888L)
        state.progress=75
        collector.emit("经过3项安全检测，建议优化项为1个")
        // true is the last value emitted, after the summary text.
        collector.emit(true)
    }
}
