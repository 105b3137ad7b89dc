/*
 * Runs one of three unrelated jobs, chosen by the action code given at construction, and casts the
 * stored lifecycle owner to the type that job needs. Code 0 runs the agreement dialog's onAgree
 * callback. Code 1 flags pending navigation on the splash fragment and launches a web fragment.
 * Any other code resets the ping test screen. If an owner of the wrong type is paired with a code,
 * the ClassCastException comes only when run executes, not in the constructor.
 */
package app.wifi.callbacks;

import androidx.lifecycle.LifecycleOwner;

import com.lemon.wifiapp.dialog.ServiceAgreementDialog;

import app.speedtest.PingTestFragment;
import app.flow.ViewUtils;
import app.base.ui.BaseBindingFragment;
import databinding.FragmentPingTestBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import format.NumberFormatter;
import splash.SplashFragment;

public final class DialogStateRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 and 1 are exact matches, and every other value falls through to
     * the ping-test reset.
     */
    public final int action;
    public final LifecycleOwner owner;

    public DialogStateRunnable(LifecycleOwner lifecycleOwner, int i) {
        this.action = i;
        this.owner = lifecycleOwner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        LifecycleOwner lifecycleOwner = this.owner;
        switch (i) {
            // onAgree is optional; when it is null, this action does nothing.
            case 0:
                ServiceAgreementDialog serviceAgreementDialog = (ServiceAgreementDialog) lifecycleOwner;
                Intrinsics.checkNotNullParameter(serviceAgreementDialog, "this$0");
                Function0<Unit> function0 = serviceAgreementDialog.onAgree;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                SplashFragment splashFragment = (SplashFragment) lifecycleOwner;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                // The flag is set before launchFragment runs, so it is already true while the
                // launch happens.
                splashFragment.pendingNavigation = true;
                BaseBindingFragment.launchFragment(splashFragment, ViewUtils.createWebFragment("http://docs.example/user.html"));
                return;
            default:
                // Writes the fragment's current loss rate and its sent and received counts into
                // the views, sets the progress bar to 0 and restores the title text. The count
                // fields themselves are not changed here.
                PingTestFragment pingTestFragment = (PingTestFragment) lifecycleOwner;
                Intrinsics.checkNotNullParameter(pingTestFragment, "this$0");
                ((FragmentPingTestBinding) pingTestFragment.getBinding()).tvPingTest.setText("Ping测试");
                ((FragmentPingTestBinding) pingTestFragment.getBinding()).tvLossRate.setText(NumberFormatter.format(pingTestFragment.lossRate).concat("%"));
                ((FragmentPingTestBinding) pingTestFragment.getBinding()).tvSendCount.setText(String.valueOf(pingTestFragment.sentCount));
                ((FragmentPingTestBinding) pingTestFragment.getBinding()).tvReceiveCount.setText(String.valueOf(pingTestFragment.receiveCount));
                ((FragmentPingTestBinding) pingTestFragment.getBinding()).pbPing.setProgress(0);
                // Submitting null clears the adapter's list, so the old result rows are removed
                // along with the view updates above.
                pingTestFragment.getAdapter().submitList(null);
                return;
        }
    }
}
