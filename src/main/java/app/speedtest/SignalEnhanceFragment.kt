/*
 * Runs a signal enhancement scan screen that draws its state from values sent by a flow once the
 * enter animation ends. The flow builder hands its collector and the view model to
 * SignalEnhanceCoroutine; that producer runs on the view model's dispatcher, and each emitted
 * value is collected on the lifecycle scope. Every emission refreshes the app count, the progress
 * number and a background colour. The value's type then picks one more update: a description, a
 * finished check, a new app icon or completion. Completion goes to SignalEnhanceCompletedFragment
 * at once when isRootStatus() is true; otherwise it is deferred through pendingNavigation until
 * initImmersionBar runs.
 */
package app.speedtest

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseSwipeBackFragment
import util.setVisible
import s2.AppEntry
import app.speedtest2.SignalEnhanceCoroutine
import app.speedtest2.SignalEnhanceViewModel
import app.util.ListAutoScroller
import com.fastfish.wifiapp.R
import com.fastfish.wifiapp.databinding.FragmentSignalEnhanceBinding
import com.lemon.wifiapp.widget.TitleBar
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SignalEnhanceFragment : BaseSwipeBackFragment<FragmentSignalEnhanceBinding>() {

    private val viewModel by lazy { SignalEnhanceViewModel() }
    /**
     * Stays false except between a true completion value that arrived while isRootStatus() was
     * false and the next initImmersionBar call.
     */
    private var pendingNavigation = false
    /**
     * Lazily created and shared by initView, which attaches it to the list, and by the collector,
     * which appends each emitted AppEntry.
     */
    private val adapter by lazy { AppIconAdapter() }

    override fun onDestroy() {
        // Runs before the base teardown; this is the same dispatcher the producer flow is moved
        // onto with flowOn.
        viewModel.dispatcher.cancel()
        super.onDestroy()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignalEnhanceBinding {
        // The inflated view is not attached here because the third argument is false.
        return FragmentSignalEnhanceBinding.inflate(inflater, container, false)
    }

    override fun initView(rootView: View) {
        // Lays the checked apps out in a single horizontal row.
        mBinding.rvCheckApp.layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvCheckApp.adapter = adapter

        mBinding.waveHeader.setWaveHeight(32)
        // A negative vertical scale mirrors the wave header upside down.
        mBinding.waveHeader.scaleY = -1F
        mBinding.waveHeader.setColorAlpha(0.10F)
        mBinding.waveHeader.setGradientAngle(90)
        mBinding.waveHeader.setStartColor(Color.parseColor("#11ffffff"))
        mBinding.waveHeader.setCloseColor(Color.parseColor("#11ffffff"))
        mBinding.waveHeader.setWaves("0,0,1,1,25")
        mBinding.waveHeader.setVelocity(7f)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The wave animation starts here and stops in onFragmentResume, so whether it runs depends
        // on the order the base class makes those calls.
        mBinding.waveHeader.start()
        if (pendingNavigation) {
            // The flag is cleared before adding the fragment, so one deferred completion opens the
            // completed screen only once.
            pendingNavigation = false
            addFragment(SignalEnhanceCompletedFragment())
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        mBinding.waveHeader.stop()
    }

    override fun getTitleBar(): TitleBar {
        return mBinding.titleBar
    }

    @SuppressLint("SetTextI18n")
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The block runs only while the lifecycle is at least STARTED and is suspended below it.
        lifecycleScope.launchWhenStarted {
            // The element type is Any because the producer emits Strings, Ints, AppEntry objects
            // and Booleans, all handled by the when below.
            flow<Any> { SignalEnhanceCoroutine(this, viewModel) }.flowOn(viewModel.dispatcher).collect {
                mBinding.tvCheckAppCount.text = "${viewModel.appCount}项"
                // Keep the stored progress within 0..100
                if (viewModel.progress < 0) {
                    viewModel.progress = 0
                }
                if (viewModel.progress > 100) {
                    viewModel.progress = 100
                }
                // Turns the 0..100 progress into a fraction; for example, 40 becomes 0.4.
                val progress = viewModel.progress * 1.0F / 100
                val startColor = ContextCompat.getColor(hostActivity, R.color.blue_light)
                val closeColor = ContextCompat.getColor(hostActivity, R.color.green)
                // Each channel is a linear blend from blue_light to green. For example, at 0.4
                // with a start red of 0 and a close red of 200, red is 0 * 0.6 + 200 * 0.4 = 80.
                val red = Color.red(startColor) * (1 - progress) + Color.red(closeColor) * progress
                val green = Color.green(startColor) * (1 - progress) + Color.green(closeColor) * progress
                val blue = Color.blue(startColor) * (1 - progress) + Color.blue(closeColor) * progress
                val alpha = Color.alpha(startColor) * (1 - progress) + Color.alpha(closeColor) * progress

                // toInt truncates each blended channel toward zero before the colour is built.
                mBinding.viewTopBg.setBackgroundColor(Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt()))
                if (viewModel.progress < 0) {
                    viewModel.progress = 0
                }
                if (viewModel.progress > 100) {
                    viewModel.progress = 100
                }
                // Runs on every emission, not only on Int values, so the number follows the
                // producer's latest progress.
                mBinding.tvProgress.text = viewModel.progress.toString()
                // An emitted String sets the description. An Int is the view id of a finished
                // check. An AppEntry is added to the app list. A Boolean true marks completion.
                when (it) {
                    is String -> mBinding.tvDesc.text = it
                    is Int -> {
                        // Each known id hides that check's progress bar and shows its icon; any
                        // other Int is ignored.
                        when (it) {
                            R.id.tvCheckWiFi1 -> {
                                mBinding.pbCheckWiFi1.setVisible(false)
                                mBinding.ivCheckWiFi1.visibility = View.VISIBLE
                            }
                            R.id.tvCheckWiFi2 -> {
                                mBinding.pbCheckWiFi2.setVisible(false)
                                mBinding.ivCheckWiFi2.visibility = View.VISIBLE
                            }
                            R.id.tvCheckWiFi3 -> {
                                mBinding.pbCheckWiFi3.setVisible(false)
                                mBinding.ivCheckWiFi3.visibility = View.VISIBLE
                            }
                            R.id.tvCheckWiFi4 -> {
                                mBinding.pbCheckWiFi4.setVisible(false)
                                mBinding.ivCheckWiFi4.visibility = View.VISIBLE
                            }
                            R.id.tvCheckNetwork1 -> {
                                mBinding.pbCheckNetwork1.setVisible(false)
                                mBinding.ivCheckNetwork1.visibility = View.VISIBLE
                            }
                            R.id.tvCheckNetwork2 -> {
                                mBinding.pbCheckNetwork2.setVisible(false)
                                mBinding.ivCheckNetwork2.visibility = View.VISIBLE
                            }
                            R.id.tvCheckNetwork3 -> {
                                mBinding.pbCheckNetwork3.setVisible(false)
                                mBinding.ivCheckNetwork3.visibility = View.VISIBLE
                            }
                        }
                    }
                    is AppEntry -> {
                        mBinding.tvEmpty.setVisible(true)
                        adapter.add(it)
                        // After each add, the updated items and the list view are passed to
                        // ListAutoScroller.
                        ListAutoScroller.scroller(adapter.items, mBinding.rvCheckApp)
                    }
                    is Boolean -> {
                        // A false value is ignored.
                        if (it) {
                            if (isRootStatus()) {
                                addFragment(SignalEnhanceCompletedFragment())
                            } else {
                                // Recorded so that initImmersionBar opens the completed screen
                                // once this fragment is shown.
                                pendingNavigation = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    override fun isSwipeBackEnabled() = false
}
