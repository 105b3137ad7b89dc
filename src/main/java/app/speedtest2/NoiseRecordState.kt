package app.speedtest2

import android.media.AudioFormat
import android.media.AudioRecord
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * State of the noise meter: the run flag, the recorder while it exists and where sampling runs.
 */
class NoiseRecordState {
    /** NoiseLevelSampler keeps reading until this is false. */
    var recording: Boolean? = null

    /** Samples read per step: the smallest buffer AudioRecord takes for 8 kHz, 16-bit mono. */
    val bufferSize: Int =
        AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT)

    /** The recorder NoiseLevelSampler created; the screen stops and releases it when it leaves. */
    var audioRecord: AudioRecord? = null

    /** A bare dispatcher (no Job), as flowOn needs; reading the microphone blocks. */
    val samplerContext: CoroutineContext = Dispatchers.IO
}
