package app.wifi.scan;

/**
 * The connector side that a WifiScanReceiver works for when a scan has finished.
 */
public interface WifiScanCallback {
}
