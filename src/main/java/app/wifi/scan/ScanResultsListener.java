/*
 * Callback interface for receiving a list of Wi-Fi scan results.
 */
package app.wifi.scan;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanResultsListener {
   void onScanResults(List<ScanResult> results);
}
