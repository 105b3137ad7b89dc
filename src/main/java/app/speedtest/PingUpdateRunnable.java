/*
 * Runs on the handler the listener posts to and copies the fragment's loss rate, sent count and
 * received count into the page. It moves the progress bar to the whole part of timeTaken, then
 * appends the result to the list and scrolls it. The counters are read when run() executes, not
 * when it was posted, so queued runs all show the latest totals.
 */
package app.speedtest;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ListAutoScroller;
import databinding.FragmentPingTestBinding;
import format.NumberFormatter;

    public final class PingUpdateRunnable implements Runnable {
        public final PingTestFragment owner;
        public final e4.PingResult result;

        public PingUpdateRunnable(PingTestFragment pingTestFragment, e4.PingResult pingResult) {
            this.owner = pingTestFragment;
            this.result = pingResult;
        }

        @Override // java.lang.Runnable
        public final void run() {
            PingTestFragment pingTestFragment = this.owner;
            ((FragmentPingTestBinding) pingTestFragment.getBinding()).tvLossRate.setText(NumberFormatter.format(pingTestFragment.lossRate).concat("%"));
            ((FragmentPingTestBinding) pingTestFragment.getBinding()).tvSendCount.setText(String.valueOf(pingTestFragment.sentCount));
            ((FragmentPingTestBinding) pingTestFragment.getBinding()).tvReceiveCount.setText(String.valueOf(pingTestFragment.receiveCount));
            ((FragmentPingTestBinding) pingTestFragment.getBinding()).pbPing.setProgress((int) this.result.timeTaken);
            // The item is added before scrolling so the scroller sees the new last item.
            pingTestFragment.getAdapter().add(this.result);
            RecyclerView recyclerView = ((FragmentPingTestBinding) pingTestFragment.getBinding()).rvPingTest;
            ListAutoScroller.scroller(pingTestFragment.getAdapter().getItems(), recyclerView);
        }
    }
