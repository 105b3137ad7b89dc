/*
 * Wraps one scan's list so it can be applied to listeners as a Consumer; each listener gets the
 * same list instance.
 */
package connector;

import android.net.wifi.ScanResult;

import java.util.List;
import java.util.function.Consumer;

import app.wifi.scan.ScanResultsListener;

/**
 * Hands the results of one scan to a ScanResultsListener.
 */
public final class ScanResultsConsumer implements Consumer<ScanResultsListener> {

    private final List<ScanResult> results;

    public ScanResultsConsumer(List<ScanResult> results) {
        this.results = results;
    }

    @Override
    public void accept(ScanResultsListener listener) {
        listener.onScanResults(results);
    }
}
