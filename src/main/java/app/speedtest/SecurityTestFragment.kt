/*
 * Runs a staged security test and shows its progress: once the screen's enter animation ends, a
 * flow invokes SecurityTestRunner with the shared SecurityTestProgress on that object's
 * dispatcher, and ProgressCollector turns each emitted value into UI changes. Before every
 * emission is handled, the score view is refreshed from testState.progress. A String updates the
 * description, an Int naming one of two button ids swaps its spinner for the button, and true
 * marks the test finished. That flag unlocks the two follow-up buttons and stops the beehive
 * animation.
 */
package app.speedtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseSwipeBackFragment
import com.fastfish.wifiapp.R
import com.lemon.wifiapp.widget.BeehiveProgressBar
import com.lemon.wifiapp.widget.DinTextView
import com.lemon.wifiapp.widget.TitleBar
import com.noober.background.view.BLTextView
import com.noober.background.view.BLView
import databinding.SecurityTestBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.speedtest2.SecurityTestProgress
import app.speedtest2.SecurityTestRunner
import util.setOnClick
import util.setVisible

class SecurityTestFragment : BaseSwipeBackFragment<SecurityTestBinding>() {

    /**
     * Starts false for each new instance, and only ProgressCollector sets it. The click handlers
     * and initImmersionBar read it.
     */
    private var testFinished = false

    /**
     * This one instance is handed to the runner and read by the collector, so progress written by
     * the runner is what the score view shows.
     */
    private val testState by lazy { SecurityTestProgress() }

    /**
     * Every listed child is checked, including ones not passed to the binding, so a layout lacking
     * any of them fails here with its resource name.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SecurityTestBinding {
        val view = inflater.inflate(R.layout.fragment_security_test, container, false)

        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        findRequired<BLView>(R.id.card)
        findRequired<AppCompatImageView>(R.id.ivNetTest)
        findRequired<AppCompatImageView>(R.id.ivSignalEnhance)
        findRequired<AppCompatImageView>(R.id.ivTopBg)
        val pbBeehive = findRequired<BeehiveProgressBar>(R.id.pbBeehive)
        val pbNetTest = findRequired<ProgressBar>(R.id.pbNetTest)
        val pbSignalEnhance = findRequired<ProgressBar>(R.id.pbSignalEnhance)
        findRequired<Space>(R.id.space)
        val titleBar = findRequired<TitleBar>(R.id.titleBar)
        val tvDesc = findRequired<AppCompatTextView>(R.id.tvDesc)
        val tvInternet = findRequired<BLTextView>(R.id.tvInternet)
        val tvNetTest = findRequired<BLTextView>(R.id.tvNetTest)
        findRequired<AppCompatTextView>(R.id.tvNetTestDesc)
        findRequired<AppCompatTextView>(R.id.tvNetTestTitle)
        val tvScore = findRequired<DinTextView>(R.id.tvScore)
        findRequired<DinTextView>(R.id.tvScoreTitle)
        val tvSignalEnhance = findRequired<BLTextView>(R.id.tvSignalEnhance)
        findRequired<AppCompatTextView>(R.id.tvSignalEnhanceDesc)
        findRequired<AppCompatTextView>(R.id.tvSignalEnhanceTitle)

        // The cast throws if the layout's root view is not a ConstraintLayout.
        return SecurityTestBinding(
            view as ConstraintLayout, pbBeehive, pbNetTest, pbSignalEnhance, titleBar,
            tvDesc, tvInternet, tvNetTest, tvScore, tvSignalEnhance
        )
    }

    override fun onFragmentResume() {
        super.onFragmentResume()

        val pbBeehive = mBinding.pbBeehive
        // removeCallbacksAndMessages(null) drops every pending item on the view's handler, and
        // handler is null while the view is detached.
        pbBeehive.animating = false
        pbBeehive.handler?.removeCallbacksAndMessages(null)
    }

    override fun getTitleBar(): TitleBar {
        return mBinding.titleBar
    }

    override fun initViews() {

        // Until the test finishes, taps on both follow-up buttons do nothing.
        mBinding.tvSignalEnhance.setOnClick {
            if (testFinished) {
                launchFragment(SignalEnhanceFragment())
            }
        }

        mBinding.tvNetTest.setOnClick {
            if (testFinished) {
                launchFragment(InternetSpeedTestFragment())
            }
        }

        // Unlike the two buttons above, this one always works.
        mBinding.tvInternet.setOnClick {
            requireActivity().onBackPressed()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        // The animation does not restart after the test has finished.
        if (!testFinished) {
            mBinding.pbBeehive.startAnimation()
        }
    }

    override fun isSwipeBackEnabled(): Boolean = false

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

        // The collection suspends whenever the lifecycle falls below STARTED. flowOn moves only
        // the runner's work onto testState.dispatcher, while emit still runs in lifecycleScope,
        // where views can be touched.
        lifecycleScope.launchWhenStarted {
            flow<Any> { SecurityTestRunner(testState)(this) }.flowOn(testState.dispatcher)
                .collect(ProgressCollector(this@SecurityTestFragment))
        }
    }

    private class ProgressCollector(private val fragment: SecurityTestFragment) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val binding = fragment.mBinding
            val testState = fragment.testState

            // 分数
            if (testState.progress < 0) {
                testState.progress = 0
            }

            if (testState.progress > 100) {
                testState.progress = 100
            }

            binding.tvScore.text = testState.progress.toString()

            // 描述
            when (value) {
                is String -> {
                    binding.tvDesc.text = value
                }

                is Int -> {
                    // An Int other than these two ids changes nothing.
                    when (value) {
                        R.id.tvSignalEnhance -> {
                            binding.pbSignalEnhance.setVisible(false)
                            binding.tvSignalEnhance.visibility = View.VISIBLE
                        }

                        R.id.tvNetTest -> {
                            binding.pbNetTest.setVisible(false)
                            binding.tvNetTest.visibility = View.VISIBLE
                        }
                    }
                }

                // Only Boolean true matches here; false and any other type are ignored.
                true -> {
                    fragment.testFinished = true

                    val pbBeehive = binding.pbBeehive
                    pbBeehive.animating = false
                    pbBeehive.handler?.removeCallbacksAndMessages(null)
                    binding.tvInternet.visibility = View.VISIBLE
                }
            }
        }
    }
}
