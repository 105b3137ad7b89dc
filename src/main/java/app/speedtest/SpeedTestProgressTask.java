package app.speedtest;

import app.databinding.FragmentSpeedTestBinding;

/**
 * Posted when the latency phase finishes. It shows the average time, resets the bar to 0..200 and
 * starts the download phase.
 */
public final class SpeedTestProgressTask implements Runnable {
    public final InternetSpeedTestFragment owner;
    public final int timeTaken;
    public final String testAddress;

    @Override
    public final void run() {
        InternetSpeedTestFragment internetSpeedTestFragment = owner;
        p4.g_2.e(internetSpeedTestFragment, "this$0");
        String str = testAddress;
        p4.g_2.e(str, "$testAddress");
        int i = InternetSpeedTestFragment.STATE_IDLE;
        ((FragmentSpeedTestBinding) internetSpeedTestFragment.getBinding()).tvTime.setText(timeTaken + "ms");
        ((FragmentSpeedTestBinding) internetSpeedTestFragment.getBinding()).progressBar.setMax(200);
        ((FragmentSpeedTestBinding) internetSpeedTestFragment.getBinding()).progressBar.setMin(0);
        ((FragmentSpeedTestBinding) internetSpeedTestFragment.getBinding()).progressBar.setProgress(0);
        // Removes the last path segment from the test address
        String baseAddress = w4.l_2.r(str, (String) w4.o.A(str, new String[]{"/"}).get(w4.o.A(str, new String[]{"/"}).size() - 1), "");
        ((FragmentSpeedTestBinding) internetSpeedTestFragment.getBinding()).tvStatus.setText("正在检测下载速度");
        // Both the base and the full address are passed on, and the rate coroutine is started
        // right after this one.
        c4.c_2.g(internetSpeedTestFragment).e(new DownloadSpeedCoroutine(internetSpeedTestFragment, baseAddress, str, null));
        c4.c_2.g(internetSpeedTestFragment).e(new DownloadRateCoroutine(internetSpeedTestFragment, null));
    }

    public SpeedTestProgressTask(InternetSpeedTestFragment internetSpeedTestFragment, int i, String str) {
        owner = internetSpeedTestFragment;
        timeTaken = i;
        testAddress = str;
    }
}
