/*
 * Shows a live sound level on a progress bar, a number and five hint labels. When the fragment
 * becomes visible, a lifecycle-bound coroutine marks the shared NoiseRecordState as recording. It
 * then collects levels produced by NoiseLevelSampler on the recorder's own context.
 * onFragmentResume clears the flag, cancels that context, and stops and releases the audio
 * recorder.
 */
package app.speedtest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.ui.BaseSwipeBackFragment
import app.speedtest2.NoiseLevelSampler
import app.speedtest2.NoiseRecordState
import com.fastfish.wifiapp.databinding.FragmentNoiseCheckBinding
import com.lemon.wifiapp.widget.TitleBar
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 噪音检测
 */
class NoiseCheckFragment : BaseSwipeBackFragment<ViewBinding>() {

    companion object {
        private const val initialProgress = 0
    }

    private val binding get() = getBinding<FragmentNoiseCheckBinding>()

    /**
     * Created on first access and then kept, so the flag, sampler context and audioRecord are
     * shared between onSupportVisible and onFragmentResume.
     */
    private val recorder by lazy {
        NoiseRecordState()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentNoiseCheckBinding.inflate(inflater, container, false)
    }

    override fun getTitleBar(): TitleBar = binding.titleBar

    override fun initView(rootView: View) {
        binding.run {
            // Range 20..130; ProgressBar clamps progress into it, so the initial 0 and any level
            // below 20 draw as an empty bar, while the text still shows the raw value.
            pbCheckNoise.max = 130
            pbCheckNoise.min = 20
            pbCheckNoise.progress = initialProgress
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // launchWhenResumed suspends the block whenever the lifecycle drops below RESUMED and
        // cancels it when the lifecycle is destroyed.
        lifecycleScope.launchWhenResumed {
            recorder.recording = true

            flow<Double> { NoiseLevelSampler(recorder)(this) }.flowOn(recorder.samplerContext) // 上下文、冷流
                .collect {
                    // toInt truncates, for example 59.9 becomes 59 and selects tvHint2.
                    val soundPower = it.toInt()

                    binding.pbCheckNoise.progress = soundPower
                    binding.tvVolumeValue.text = soundPower.toString()
                    // The five bands are contiguous and non-overlapping, so a level in 0..159
                    // selects exactly one hint; 65 selects only tvHint3, and a negative level or
                    // one above 159 selects none.
                    binding.tvHint1.isSelected = soundPower in 0..19
                    binding.tvHint2.isSelected = soundPower in 20..59
                    binding.tvHint3.isSelected = soundPower in 60..79
                    binding.tvHint4.isSelected = soundPower in 80..119
                    binding.tvHint5.isSelected = soundPower in 120..159
                }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()

        recorder.run {
            // The flag is cleared first, then the sampler context is cancelled, then the recorder
            // is stopped and released; nulling it makes a repeat call skip the safe-call stop and
            // release.
            recording = false
            samplerContext.cancel(null)
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
        }

    }

}
