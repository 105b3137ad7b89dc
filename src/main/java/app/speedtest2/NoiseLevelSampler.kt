/*
 * Samples microphone loudness. It opens an 8000 Hz, 16-bit AudioRecord sized by
 * checker.bufferSize, stores it on checker and starts it. It then reads and emits one level about
 * every 100 ms until checker.recording becomes false.
 */
package app.speedtest2

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class NoiseLevelSampler(private val checker: NoiseRecordState) {
    suspend operator fun invoke(collector: FlowCollector<Double>) {
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            8000,
            AudioFormat.CHANNEL_IN_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT,
            checker.bufferSize
        )
        checker.audioRecord = audioRecord
        audioRecord.startRecording()
        val buffer = ShortArray(checker.bufferSize)
        // Runs while recording is true or null.
        while (checker.recording != false) {
            val bufferReadResult = audioRecord.read(buffer, 0, checker.bufferSize)
            var v = 0L
            for (s in buffer) v += (s * s).toLong()
            // The level is the mean of the squared samples in decibels: if every sample is 100, v
            // / bufferReadResult is 10000, and 10 * log10 of that is 40.
            val amplitude = 10 * Math.log10(v.toDouble() / bufferReadResult)
            collector.emit(amplitude)
            delay(100L)
        }
    }
}
