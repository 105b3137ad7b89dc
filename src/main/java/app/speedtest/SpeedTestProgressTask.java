/*
 * Runs after the ping phase. It shows the average delay, resets the progress bar to a 0 to 200
 * range at zero and sets the status text. It then starts two coroutines in the fragment's
 * lifecycle scope: a DownloadSpeedCoroutine, given the base address and the full test address, and
 * a DownloadRateCoroutine.
 */
package app.speedtest;

import databinding.FragmentInternetSpeedTestBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SpeedTestProgressTask implements Runnable {
    public final InternetSpeedTestFragment owner;
    public final int timeTaken;
    public final String testAddress;

    @Override
    public final void run() {
        InternetSpeedTestFragment internetSpeedTestFragment = owner;
        Intrinsics.checkNotNullParameter(internetSpeedTestFragment, "this$0");
        String str = testAddress;
        Intrinsics.checkNotNullParameter(str, "$testAddress");
        ((FragmentInternetSpeedTestBinding) internetSpeedTestFragment.getBinding()).tvNetworkDelay.setText(timeTaken + "ms");
        ((FragmentInternetSpeedTestBinding) internetSpeedTestFragment.getBinding()).pbSpeedTest.setMax(200);
        ((FragmentInternetSpeedTestBinding) internetSpeedTestFragment.getBinding()).pbSpeedTest.setMin(0);
        ((FragmentInternetSpeedTestBinding) internetSpeedTestFragment.getBinding()).pbSpeedTest.setProgress(0);
        // Removes the last path segment from the test address
        String baseAddress = StringsKt.replace(str, (String) StringsKt.split(str, new String[]{"/"}, false, 0).get(StringsKt.split(str, new String[]{"/"}, false, 0).size() - 1), "", false);
        ((FragmentInternetSpeedTestBinding) internetSpeedTestFragment.getBinding()).tvSpeedTestDesc.setText("正在检测下载速度");
        LifecycleOwnerKt.getLifecycleScope(internetSpeedTestFragment).launchWhenCreated(new DownloadSpeedCoroutine(internetSpeedTestFragment, baseAddress, str, null));
        // launchWhenCreated runs both coroutines only while the fragment's lifecycle is at least
        // CREATED, and suspends them otherwise.
        LifecycleOwnerKt.getLifecycleScope(internetSpeedTestFragment).launchWhenCreated(new DownloadRateCoroutine(internetSpeedTestFragment, null));
    }

    public SpeedTestProgressTask(InternetSpeedTestFragment internetSpeedTestFragment, int i, String str) {
        owner = internetSpeedTestFragment;
        timeTaken = i;
        testAddress = str;
    }
}
