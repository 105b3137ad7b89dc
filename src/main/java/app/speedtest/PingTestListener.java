/*
 * Receives callbacks from a PingTask on behalf of a PingTestFragment and ignores each one unless
 * owner.isRootStatus() returns true. onResult updates the fragment's sent, received and loss
 * counters on the thread that calls it and logs them. It then posts a PingUpdateRunnable to the
 * "handler" from ServiceLocator for the view work. onError and onFinished each show a toast, reset
 * the fragment's ping state and stop the ping.
 */
package app.speedtest;

import android.os.Handler;

import app.locator.ServiceLocator;
import app.speedtest2.AppLogger;
import app.util.ToastUtils;

    public final class PingTestListener implements d4.PingTask.Listener {
        public final PingTestFragment owner;

        public PingTestListener(PingTestFragment pingTestFragment) {
            this.owner = pingTestFragment;
        }

        @Override
        public final void onError(Exception exc) {
            PingTestFragment pingTestFragment = this.owner;
            if (pingTestFragment.isRootStatus()) {
                ToastUtils.show(exc.getMessage());
                // Resets state first and then calls stopPing, the same order that onFinished uses.
                PingTestFragment.resetPingState(pingTestFragment);
                pingTestFragment.stopPing();
            }
        }

        @Override
        public final void onResult(e4.PingResult pingResult) {
            PingTestFragment pingTestFragment = this.owner;
            if (pingTestFragment.isRootStatus()) {
                // Every result counts as sent. Only reachable results with no error count as received.
                int i = pingTestFragment.sentCount + 1;
                // i is the new sent count and is the divisor below, so it is at least 1 and never
                // zero. With 4 sent and 3 received, lossRate is (4 − 3) × 100 / 4 = 25.0.
                pingTestFragment.sentCount = i;
                if (pingResult.reachable && pingResult.error == null) {
                    pingTestFragment.receiveCount++;
                }
                // percentage of sent pings that got no valid reply
                pingTestFragment.lossRate = ((i - pingTestFragment.receiveCount) * 100.0d) / i;
                StringBuilder sb = new StringBuilder("mSendCount = ");
                sb.append(pingTestFragment.sentCount);
                sb.append(" mReceiveCount = ");
                sb.append(pingTestFragment.receiveCount);
                sb.append(" mLossRate = ");
                sb.append(pingTestFragment.lossRate);
                sb.append(" currentThread = ");
                sb.append(Thread.currentThread());
                // The log line includes the current thread, which shows where the counters were
                // changed before the UI work is posted.
                AppLogger.log(sb.toString(), null);
                ((Handler) ServiceLocator.get("handler")).post(new PingUpdateRunnable(pingTestFragment, pingResult));
            }
        }

        @Override
        public final void onFinished(e4.PingStats pingStats) {
            PingTestFragment pingTestFragment = this.owner;
            if (pingTestFragment.isRootStatus()) {
                ToastUtils.show("已结束");
                PingTestFragment.resetPingState(pingTestFragment);
                pingTestFragment.stopPing();
            }
        }
    }
