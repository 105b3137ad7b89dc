/*
 * Builds the speed test page from its layout and runs a test through the text of the tvSpeedTest
 * button. When the button reads "开始测速" or "重新测速", a click launches a SpeedTestTask in the
 * fragment's lifecycle scope and changes the text to "停止测速". When it reads "停止测速", a click leaves
 * the page. Three session models and a string set sit in Kotlin lazies, so each supplier runs only
 * on the first read. onDestroyView marks the ping task cancelled, clears the running flags and
 * cancels each model's dispatcher job before the base class tears down the view. resetResultViews
 * and showError put the result fields back to their placeholder text.
 */
package app.speedtest;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.PointerProgressBar;
import com.lemon.wifiapp.widget.TitleBar;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import app.base.ui.BaseSwipeBackFragment;
import databinding.FragmentInternetSpeedTestBinding;
import net.DownloadSession;
import net.SessionModel;
import app.speedtest2.SpeedTestSession;
import app.util.ToastUtils;
import app.flow.ViewUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import java.util.HashSet;
import java.util.concurrent.CancellationException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.JobKt;

/**
 * Hosts a single speed test. The tvSpeedTest button text holds the page state, and onDestroyView() stops every
 * model the test uses.
 */
public final class InternetSpeedTestFragment extends BaseSwipeBackFragment<FragmentInternetSpeedTestBinding> {

    /**
     * Set to 0 in the static initializer at the end of the class, not at this declaration.
     */
    public static final int STATE_IDLE;

    /**
     * SpeedModelSupplier creates the SessionModel stored here. SpeedTestModelSupplier creates the
     * SpeedTestSession.
     */
    public final Lazy<SessionModel> sessionLazy = LazyKt.lazy(InternetSpeedTestFragment$SpeedModelSupplier.INSTANCE);

    /**
     * Read through getDownloadSession(). The first read creates the DownloadSession, and later
     * reads return that same instance for as long as the fragment lives.
     */
    public final Lazy<DownloadSession> downloadSessionLazy = LazyKt.lazy(InternetSpeedTestFragment$PingModelSupplier.INSTANCE);

    /**
     * Read through getSpeedModel(), which casts the value. The first read creates the
     * SpeedTestSession.
     */
    public final Lazy<SpeedTestSession> speedModelLazy = LazyKt.lazy(InternetSpeedTestFragment$SpeedTestModelSupplier.INSTANCE);

    /**
     * Created empty by HashSetSupplier on the first getValue() call.
     */
    public final Lazy<HashSet<String>> activeSetLazy = LazyKt.lazy(InternetSpeedTestFragment$HashSetSupplier.INSTANCE);

    /**
     * May be null. onDestroyView sets its cancelled flag only when a task is present, then drops
     * the reference.
     */
    public d4.PingTask pingTask;

    /**
     * Static accessor that gives the click handler the binding of a given fragment.
     */
    public static final FragmentInternetSpeedTestBinding bindingOf(InternetSpeedTestFragment internetSpeedTestFragment) {
        return (FragmentInternetSpeedTestBinding) internetSpeedTestFragment.getBinding();
    }

    /**
     * Creates the DownloadSession on the first call, so calling it from onDestroyView creates a
     * session even when no test ever ran.
     */
    public final DownloadSession getDownloadSession() {
        return this.downloadSessionLazy.getValue();
    }

    /**
     * Behaves like getDownloadSession: the first call creates the SpeedTestSession.
     */
    public final SpeedTestSession getSpeedModel() {
        return (SpeedTestSession) this.speedModelLazy.getValue();
    }

    /**
     * Puts placeholder text in the six result fields. It writes through getBinding(), so it needs
     * the view binding to exist.
     */
    @SuppressLint("SetTextI18n")
    public final void resetResultViews() {
        ((FragmentInternetSpeedTestBinding) getBinding()).tvNetworkDelay.setText("0ms");
        ((FragmentInternetSpeedTestBinding) getBinding()).tvDownloadSpeed.setText("--/s");
        ((FragmentInternetSpeedTestBinding) getBinding()).tvUploadSpeed.setText("--/s");
        ((FragmentInternetSpeedTestBinding) getBinding()).tvSpeedTestStatus.setText("正在测速中...");
        ((FragmentInternetSpeedTestBinding) getBinding()).tvSpeedTestResult.setText("正在测速...");
        ((FragmentInternetSpeedTestBinding) getBinding()).tvNetworkQuality.setText("正在测速...");
    }

    /**
     * Shows a toast and sets the button back to "开始测速", so the next click starts a new test
     * through the click handler. It then resets the result fields.
     */
    public final void showError() {
        ToastUtils.show("出错啦!!!");
        ((FragmentInternetSpeedTestBinding) getBinding()).tvSpeedTest.setText("开始测速");
        resetResultViews();
    }

    // Stops the running ping and cancels the scopes of all testers
    @Override
    public final void onDestroyView() {
        // The local copy is checked for null, then the field is cleared so the fragment no longer
        // holds the task.
        d4.PingTask pingTask = this.pingTask;
        if (pingTask != null) {
            pingTask.cancelled = true;
        }
        this.pingTask = null;
        // Reading sessionLazy here creates the SessionModel if nothing made one yet. Only its
        // dispatcher job is cancelled; no running flag is set on it, unlike the two models below.
        JobKt.cancel(((SessionModel) sessionLazy.getValue()).getDispatcher(), (CancellationException) null);
        // Each model gets running set to false and its dispatcher passed to JobKt.cancel, so neither model
        // is left half stopped.
        DownloadSession downloadSession = getDownloadSession();
        downloadSession.running = false;
        JobKt.cancel(downloadSession.getDispatcher(), (CancellationException) null);
        SpeedTestSession speedModel = getSpeedModel();
        speedModel.running = false;
        JobKt.cancel(speedModel.getDispatcher(), (CancellationException) null);
        // The base class runs only after the host search, download and upload sessions are all stopped.
        super.onDestroyView();
    }

    @Override
    public final FragmentInternetSpeedTestBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates without attaching to the parent; the caller decides where the root goes.
        View inflate = layoutInflater.inflate(R.layout.fragment_internet_speed_test, viewGroup, false);
        // i always holds the id being checked. If tvChat is missing, for example, i equals
        // R.id.tvChat when the lookup fails, and the exception names that resource.
        int i = R.id.card;
        // Views such as card, ivSpeedTestBg and tvChat are only checked for presence. The binding
        // receives the root and ten views: the pointer bar, the title bar, the button and seven
        // text fields.
        if (((BLView) ViewUtils.findChild(R.id.card, inflate)) != null) {
            i = R.id.ivSpeedTestBg;
            if (((AppCompatImageView) ViewUtils.findChild(R.id.ivSpeedTestBg, inflate)) != null) {
                i = R.id.ivTopBg;
                if (((AppCompatImageView) ViewUtils.findChild(R.id.ivTopBg, inflate)) != null) {
                    i = R.id.pbSpeedTest;
                    PointerProgressBar pointerProgressBar = (PointerProgressBar) ViewUtils.findChild(R.id.pbSpeedTest, inflate);
                    if (pointerProgressBar != null) {
                        i = R.id.space;
                        if (((Space) ViewUtils.findChild(R.id.space, inflate)) != null) {
                            i = R.id.titleBar;
                            TitleBar titleBar = (TitleBar) ViewUtils.findChild(R.id.titleBar, inflate);
                            if (titleBar != null) {
                                i = R.id.tvChat;
                                if (((AppCompatTextView) ViewUtils.findChild(R.id.tvChat, inflate)) != null) {
                                    i = R.id.tvDownloadSpeed;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewUtils.findChild(R.id.tvDownloadSpeed, inflate);
                                    if (appCompatTextView != null) {
                                        i = R.id.tvDownloadSpeedTitle;
                                        if (((AppCompatTextView) ViewUtils.findChild(R.id.tvDownloadSpeedTitle, inflate)) != null) {
                                            i = R.id.tvGame;
                                            if (((AppCompatTextView) ViewUtils.findChild(R.id.tvGame, inflate)) != null) {
                                                i = R.id.tvInternet;
                                                if (((AppCompatTextView) ViewUtils.findChild(R.id.tvInternet, inflate)) != null) {
                                                    i = R.id.tvNetworkDelay;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewUtils.findChild(R.id.tvNetworkDelay, inflate);
                                                    if (appCompatTextView2 != null) {
                                                        i = R.id.tvNetworkDelayTitle;
                                                        if (((AppCompatTextView) ViewUtils.findChild(R.id.tvNetworkDelayTitle, inflate)) != null) {
                                                            i = R.id.tvNetworkName;
                                                            if (((AppCompatTextView) ViewUtils.findChild(R.id.tvNetworkName, inflate)) != null) {
                                                                i = R.id.tvNetworkQuality;
                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewUtils.findChild(R.id.tvNetworkQuality, inflate);
                                                                if (appCompatTextView3 != null) {
                                                                    i = R.id.tvNetworkQualityTitle;
                                                                    if (((AppCompatTextView) ViewUtils.findChild(R.id.tvNetworkQualityTitle, inflate)) != null) {
                                                                        i = R.id.tvSpeedTest;
                                                                        BLTextView bLTextView = (BLTextView) ViewUtils.findChild(R.id.tvSpeedTest, inflate);
                                                                        if (bLTextView != null) {
                                                                            i = R.id.tvSpeedTestDesc;
                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewUtils.findChild(R.id.tvSpeedTestDesc, inflate);
                                                                            if (appCompatTextView4 != null) {
                                                                                i = R.id.tvSpeedTestResult;
                                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewUtils.findChild(R.id.tvSpeedTestResult, inflate);
                                                                                if (appCompatTextView5 != null) {
                                                                                    i = R.id.tvSpeedTestStatus;
                                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewUtils.findChild(R.id.tvSpeedTestStatus, inflate);
                                                                                    if (appCompatTextView6 != null) {
                                                                                        i = R.id.tvUploadSpeed;
                                                                                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewUtils.findChild(R.id.tvUploadSpeed, inflate);
                                                                                        if (appCompatTextView7 != null) {
                                                                                            i = R.id.tvUploadSpeedTitle;
                                                                                            if (((AppCompatTextView) ViewUtils.findChild(R.id.tvUploadSpeedTitle, inflate)) != null) {
                                                                                                i = R.id.tvVideo;
                                                                                                if (((AppCompatTextView) ViewUtils.findChild(R.id.tvVideo, inflate)) != null) {
                                                                                                i = R.id.viewPb;
                                                                                                if (((BLView) ViewUtils.findChild(R.id.viewPb, inflate)) != null) {
                                                                                                    // Reached only when all 24 lookups succeed. The root
                                                                                                    // is cast to ConstraintLayout, so the layout's root
                                                                                                    // must be one.
                                                                                                    return new FragmentInternetSpeedTestBinding((ConstraintLayout) inflate, pointerProgressBar, titleBar, appCompatTextView, appCompatTextView2, appCompatTextView3, bLTextView, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7);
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
        // A failed lookup at any level falls through to here, with i still set to the id of that
        // view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final TitleBar getTitleBar() {
        // Gives the base class the title bar from the binding, so it works only after
        // createBinding has run.
        TitleBar titleBar = ((FragmentInternetSpeedTestBinding) getBinding()).titleBar;
        return titleBar;
    }

    @Override
    public final void initViews() {
        // Only one click handler is attached. All state decisions happen inside it, by reading the
        // button's current text.
        FragmentInternetSpeedTestBinding binding = (FragmentInternetSpeedTestBinding) getBinding();

        // Starts a test from the idle or finished state, leaves the page while a test runs
        final class SpeedTestClick extends Lambda<Unit> implements Function1<View, Unit> {
            @Override
            public final Unit invoke(View o) {
                InternetSpeedTestFragment fragment = InternetSpeedTestFragment.this;
                // The button text is the only state that is read. Any text other than the three
                // checked strings makes the click do nothing.
                CharSequence text = InternetSpeedTestFragment.bindingOf(fragment).tvSpeedTest.getText();
                if (!Intrinsics.areEqual("开始测速", text) && !Intrinsics.areEqual("重新测速", text)) {
                    if (Intrinsics.areEqual("停止测速", text)) {
                        // Goes through the activity's back handling. This handler stops nothing
                        // itself.
                        fragment.requireActivity().onBackPressed();
                    }
                } else {
                    ((FragmentInternetSpeedTestBinding) fragment.getBinding()).tvSpeedTest.setText("停止测速");
                    ((FragmentInternetSpeedTestBinding) fragment.getBinding()).tvSpeedTestDesc.setText("正在连接中");
                    // The text changes before the launch, so a second click during the test takes
                    // the "停止测速" branch. launchWhenCreated holds the task back while the lifecycle
                    // is below CREATED.
                    LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenCreated(new SpeedTestTask(fragment, null));
                }
                return Unit.INSTANCE;
            }

            /**
             * Arity 1 matches Function1. The handler receives the clicked View and ignores it.
             */
            SpeedTestClick() {
                super(1);
            }
        }
        // A new handler instance is made on each initViews call and captures this fragment.
        SpeedTestClick event = new SpeedTestClick();
        ViewUtils.setOnClick(binding.tvSpeedTest, event);
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        // Returning false opts this page out of the base class's swipe-back gesture.
        return false;
    }

    static {
        STATE_IDLE = 0;
    }
}
