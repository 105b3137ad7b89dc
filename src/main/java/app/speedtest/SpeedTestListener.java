/*
 * Receives ping outcomes for a speed test and posts the screen updates to the Handler registered
 * under "handler" in ServiceLocator. Each callback first checks owner.isRootStatus() and drops the
 * event when it is false. onResult posts a SpeedTestResultTask with one ping's time. onFinished
 * posts a SpeedTestProgressTask with the average time and the test address, which starts the next
 * phase. onError shows the message as a toast and posts the owner's showError.
 */
package app.speedtest;

import android.os.Handler;

import app.locator.ServiceLocator;
import app.speedtest2.AppLogger;
import app.util.ToastUtils;
import kotlin.Lazy;

public final class SpeedTestListener implements d4.PingTask.Listener {
    public final InternetSpeedTestFragment owner;
    public final String testAddress;

    @Override
    public final void onFinished(e4.PingStats stats) {
        InternetSpeedTestFragment internetSpeedTestFragment = owner;
        if (!internetSpeedTestFragment.isRootStatus()) {
            return;
        }
        // The int cast drops any fraction, so 23.8 ms becomes 23 ms in both the log and the posted
        // task.
        int averageTimeTaken = (int) stats.averageTimeTaken;
        AppLogger.log("onFinished averageTimeTakenValue = " + averageTimeTaken, null);
        Lazy<ServiceLocator> lazyInstance = ServiceLocator.lazyInstance;
        ServiceLocator.Companion.INSTANCE.getClass();
        ((Handler) ServiceLocator.get("handler")).post(new SpeedTestProgressTask(internetSpeedTestFragment, averageTimeTaken, testAddress));
    }

    @Override
    public final void onResult(e4.PingResult result) {
        InternetSpeedTestFragment internetSpeedTestFragment = owner;
        if (!internetSpeedTestFragment.isRootStatus()) {
            return;
        }
        int timeTaken = (int) result.timeTaken;
        AppLogger.log("onResult timeTakenValue = " + timeTaken, null);
        Lazy<ServiceLocator> lazyInstance = ServiceLocator.lazyInstance;
        ServiceLocator.Companion.INSTANCE.getClass();
        ((Handler) ServiceLocator.get("handler")).post(new SpeedTestResultTask(internetSpeedTestFragment, timeTaken));
    }

    @Override
    public final void onError(Exception exc) {
        if (!owner.isRootStatus()) {
            return;
        }
        ToastUtils.show(exc.getMessage());
        AppLogger.log("onError message = " + exc.getMessage(), null);
        // A server whose host cannot be pinged ends the test like any failed step.
        ((Handler) ServiceLocator.get("handler")).post(owner::showError);
    }

    public SpeedTestListener(InternetSpeedTestFragment internetSpeedTestFragment, String str) {
        owner = internetSpeedTestFragment;
        testAddress = str;
    }
}
