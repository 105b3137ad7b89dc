package app.speedtest;

import app.databinding.FragmentSpeedTestBinding;

/**
 * Posted for each latency result. The raw millisecond value is used directly as bar progress, and
 * ProgressBar clamps it to the current max.
 */
public final class SpeedTestResultTask implements Runnable {
    public final InternetSpeedTestFragment owner;
    public final int timeTaken;

    @Override
    public final void run() {
        InternetSpeedTestFragment internetSpeedTestFragment = owner;
        p4.g_2.e(internetSpeedTestFragment, "this$0");
        int i = InternetSpeedTestFragment.STATE_IDLE;
        ((FragmentSpeedTestBinding) internetSpeedTestFragment.getBinding()).tvTime.setText(timeTaken + "ms");
        ((FragmentSpeedTestBinding) internetSpeedTestFragment.getBinding()).progressBar.setProgress(timeTaken);
    }

    public SpeedTestResultTask(InternetSpeedTestFragment internetSpeedTestFragment, int i) {
        owner = internetSpeedTestFragment;
        timeTaken = i;
    }
}
