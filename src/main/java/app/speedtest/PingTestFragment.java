/*
 * Runs a continuous ping and shows it on a screen with an address line, a progress bar and a
 * horizontal list of bars. One button both starts and stops a run, and the click handler reads its
 * label, "Ping测试" or "停止", as its only state. Starting builds a d4.PingTask and hands it, with a
 * PingTestListener, to a d4.PingRunner on a new thread, then keeps the task in pingTask. Stopping,
 * and tearing down the view, set the task's cancelled flag and drop the reference. The sent,
 * received and loss counters are fields that the start branch and resetPingState set back to zero.
 */
package app.speedtest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.CustomProgressBar;
import com.lemon.wifiapp.widget.TitleBar;
import com.noober.background.view.BLTextView;

import java.util.Objects;

import app.flow.ViewUtils;
import me.jessyan.autosize.utils.AutoSizeUtils;
import app.base.ui.BaseSwipeBackFragment;
import app.locator.ServiceLocator;
import databinding.FragmentPingTestBinding;
import app.wifi.callbacks.DialogStateRunnable;
import app.speedtest2.HostSetting;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PingTestFragment extends BaseSwipeBackFragment {
    public static final int STATE_IDLE = 0;
    /**
     * The click handler and stopPing cancel a run through this reference. It is null before the
     * first start and after stopPing.
     */
    public d4.PingTask pingTask;
    /**
     * Counters of the current run. The start branch and resetPingState reset all three to zero.
     */
    public double lossRate;
    public int sentCount;
    public int receiveCount;
    /**
     * getAdapter casts the value from adapterLazy.getValue() to PingResultAdapter. The factory passed
     * here is what builds that adapter.
     */
    public final Lazy<PingResultAdapter> adapterLazy = LazyKt.lazy(PingViewModelFactory.INSTANCE);

    @Override
    public final TitleBar getTitleBar() {
        TitleBar titleBar = ((FragmentPingTestBinding) getBinding()).titleBar;
        Intrinsics.checkNotNullExpressionValue(titleBar, "binding.titleBar");
        return titleBar;
    }

    /**
     * Inflates fragment_ping_test without attaching it, then checks each required child in turn
     * and stops at the first one that is absent. divider0, ivPingLocal, ivPingServer and the three
     * title views are only checked and are not passed to the binding.
     */
    @Override
    public final FragmentPingTestBinding createBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View v = layoutInflater.inflate(R.layout.fragment_ping_test, container, false);
        // id is moved on before each lookup, so when a check fails it still holds that view's ID.
        // With no ivPingServer in the layout, for example, id is R.id.ivPingServer and the
        // exception names it.
        int id = R.id.divider0;
        if (ViewUtils.findView(R.id.divider0, v) != null) {
            id = R.id.ivPingLocal;
            AppCompatImageView ivPingLocal = (AppCompatImageView) ViewUtils.findView(R.id.ivPingLocal, v);
            if (ivPingLocal != null) {
                id = R.id.ivPingServer;
                AppCompatImageView ivPingServer = (AppCompatImageView) ViewUtils.findView(R.id.ivPingServer, v);
                if (ivPingServer != null) {
                    id = R.id.pbPing;
                    CustomProgressBar pbPing = (CustomProgressBar) ViewUtils.findView(R.id.pbPing, v);
                    if (pbPing != null) {
                        id = R.id.rvPingTest;
                        RecyclerView rvPingTest = (RecyclerView) ViewUtils.findView(R.id.rvPingTest, v);
                        if (rvPingTest != null) {
                            id = R.id.titleBar;
                            TitleBar titleBar = (TitleBar) ViewUtils.findView(R.id.titleBar, v);
                            if (titleBar != null) {
                                id = R.id.tvLossRate;
                                AppCompatTextView tvLossRate = (AppCompatTextView) ViewUtils.findView(R.id.tvLossRate, v);
                                if (tvLossRate != null) {
                                    id = R.id.tvLossRateTitle;
                                    if ((AppCompatTextView) ViewUtils.findView(R.id.tvLossRateTitle, v) != null) {
                                        id = R.id.tvPingAddress;
                                        AppCompatTextView tvPingAddress = (AppCompatTextView) ViewUtils.findView(R.id.tvPingAddress, v);
                                        if (tvPingAddress != null) {
                                            id = R.id.tvPingTest;
                                            BLTextView tvPingTest = (BLTextView) ViewUtils.findView(R.id.tvPingTest, v);
                                            if (tvPingTest != null) {
                                                id = R.id.tvReceiveCount;
                                                AppCompatTextView tvReceiveCount = (AppCompatTextView) ViewUtils.findView(R.id.tvReceiveCount, v);
                                                if (tvReceiveCount != null) {
                                                    id = R.id.tvReceiveCountTitle;
                                                    if ((AppCompatTextView) ViewUtils.findView(R.id.tvReceiveCountTitle, v) != null) {
                                                        id = R.id.tvSendCount;
                                                        AppCompatTextView tvSendCount = (AppCompatTextView) ViewUtils.findView(R.id.tvSendCount, v);
                                                        if (tvSendCount != null) {
                                                            id = R.id.tvSendCountTitle;
                                                            if ((AppCompatTextView) ViewUtils.findView(R.id.tvSendCountTitle, v) != null) {
                                                                return new FragmentPingTestBinding(
                                                                        (ConstraintLayout) v,
                                                                        pbPing,
                                                                        rvPingTest,
                                                                        titleBar,
                                                                        tvLossRate,
                                                                        tvPingAddress,
                                                                        tvPingTest,
                                                                        tvReceiveCount,
                                                                        tvSendCount
                                                                );
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check failed. getResourceName turns the numeric ID into a readable
        // name for the message.
        String name = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Fills the views for each newly created view: the host that HostSetting.target returns goes
     * into the address line, the button gets the label the click handler treats as idle, and the
     * progress bar runs from 0 to 100 and starts empty.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        ((FragmentPingTestBinding) getBinding()).tvPingAddress.setText(HostSetting.target("www.baidu.com"));
        ((FragmentPingTestBinding) getBinding()).tvPingTest.setText("Ping测试");
        ((FragmentPingTestBinding) getBinding()).pbPing.setMax(100);
        ((FragmentPingTestBinding) getBinding()).pbPing.setMin(0);
        ((FragmentPingTestBinding) getBinding()).pbPing.setProgress(0);
        RecyclerView recyclerView = ((FragmentPingTestBinding) getBinding()).rvPingTest;
        Object context = getHostActivity();
        // Results are laid out in one horizontal row, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager((Context) context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        PingResultAdapter adapter = getAdapter();
        // The adapter's bar height cap is 130 dp converted to pixels for the host's screen. It is
        // set before the RecyclerView receives the adapter.
        int dp2px = AutoSizeUtils.dp2px(getHostActivity(), 130.0F);
        adapter.barMaxHeight = dp2px;
        ((FragmentPingTestBinding) getBinding()).rvPingTest.setAdapter(getAdapter());
    }

    /**
     * Cancels any running task before the views are torn down, so this fragment holds no task once
     * its binding is gone.
     */
    @Override
    public final void onDestroyView() {
        stopPing();
        super.onDestroyView();
    }

    /**
     * Wires the button. The handler picks stop or start from the current label and does nothing
     * for any other label.
     */
    @Override
    public final void initViews() {
        ViewUtils.setOnClick(((FragmentPingTestBinding) getBinding()).tvPingTest, it -> {
            CharSequence text = ((FragmentPingTestBinding) getBinding()).tvPingTest.getText();
            // Stop branch: the counters are zeroed and a DialogStateRunnable is posted before the
            // task is cancelled. The label is not changed here.
            if (Objects.equals("停止", text)) {
                resetPingState(this);
                stopPing();
            } else if (Objects.equals("Ping测试", text)) {
                // Start branch: a task still held from an earlier run is flagged cancelled before
                // pingTask is overwritten, because after that this fragment could no longer reach
                // it.
                d4.PingTask pingTask = this.pingTask;
                if (pingTask != null) {
                    pingTask.cancelled = true;
                }
                this.lossRate = 0.0D;
                this.sentCount = 0;
                this.receiveCount = 0;
                ((FragmentPingTestBinding) getBinding()).tvPingTest.setText("停止");
                // The new task targets the same host shown in tvPingAddress. It is stored in
                // pingTask only after its thread has started.
                d4.PingTask task = new d4.PingTask();
                task.host = HostSetting.target("www.baidu.com");
                e4.PingOptions config = task.options;
                // Math.max(3000, 1000) gives a 3000 ms timeout, and pings are 1000 ms apart.
                config.timeoutMillis = Math.max(3000, 1000);
                task.intervalMillis = 1000;
                // 9999 pings one second apart take about 2.8 hours before the count runs out.
                task.count = 9999;
                PingTestListener listener = new PingTestListener(this);
                // The runner gets both the task and a listener bound to this fragment, and it runs
                // on its own thread rather than on the caller's.
                Thread thread = new Thread(new d4.PingRunner(task, listener));
                thread.start();
                this.pingTask = task;
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns the one adapter kept by adapterLazy. The Lazy calls PingViewModelFactory once, so
     * initView and every later caller share the same instance.
     */
    public final PingResultAdapter getAdapter() {
        return (PingResultAdapter) adapterLazy.getValue();
    }

    /**
     * With no run going, this only clears pingTask; otherwise it flags the task cancelled first.
     * The counters and the label are left as they are.
     */
    public final void stopPing() {
        d4.PingTask pingTask = this.pingTask;
        if (pingTask != null) {
            pingTask.cancelled = true;
        }
        this.pingTask = null;
    }

    /**
     * Static, and takes the fragment as a parameter. It zeroes the counters at once and posts a
     * DialogStateRunnable with argument 2 to the Handler stored under "handler" in ServiceLocator,
     * so that step runs later from the handler's queue and not inside this call.
     */
    public static final void resetPingState(PingTestFragment pingTestFragment) {
        pingTestFragment.lossRate = 0.0D;
        pingTestFragment.sentCount = 0;
        pingTestFragment.receiveCount = 0;
        ((Handler) ServiceLocator.get("handler"))
                .post(new DialogStateRunnable(pingTestFragment, 2));
    }

    /**
     * Supplies the adapter. Each call to invoke() builds a new PingResultAdapter.
     */
    public static final class PingViewModelFactory extends Lambda<PingResultAdapter> implements Function0<PingResultAdapter> {
        /**
         * The shared instance passed to LazyKt.lazy. It holds no state, so one object serves every
         * fragment.
         */
        public static final PingViewModelFactory INSTANCE = new PingViewModelFactory();

        public PingViewModelFactory() {
            super(0);
        }

        @Override
        public final PingResultAdapter invoke() {
            return new PingResultAdapter();
        }
    }
}
