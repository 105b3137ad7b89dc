/*
 * Shows one ping's time. run writes it into the delay label as text such as "37ms" and sets the
 * same number of milliseconds as the speed test progress bar's value. ProgressBar keeps that value
 * within its current min and max.
 */
package app.speedtest;

import databinding.FragmentInternetSpeedTestBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedTestResultTask implements Runnable {
    public final InternetSpeedTestFragment owner;
    public final int timeTaken;

    @Override
    public final void run() {
        InternetSpeedTestFragment internetSpeedTestFragment = owner;
        Intrinsics.checkNotNullParameter(internetSpeedTestFragment, "this$0");
        ((FragmentInternetSpeedTestBinding) internetSpeedTestFragment.getBinding()).tvNetworkDelay.setText(timeTaken + "ms");
        ((FragmentInternetSpeedTestBinding) internetSpeedTestFragment.getBinding()).pbSpeedTest.setProgress(timeTaken);
    }

    public SpeedTestResultTask(InternetSpeedTestFragment internetSpeedTestFragment, int i) {
        owner = internetSpeedTestFragment;
        timeTaken = i;
    }
}
