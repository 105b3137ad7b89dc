package connector;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.ArrayList;

import app.wifi.scan.ScanResultsListener;
import app.wifi.scan.WifiScanCallback;
import app.wifi.scan.WifiScanReceiver;
import connection.ConnectionCallback;
import connection.ConnectionResult;
import connection.ConnectionState;
import connection.ConnectionStateReceiver;

/**
 * The app's WiFi helper: scans for networks and joins one by SSID and password.
 * startScan() turns WiFi on when it is off, starts a scan and registers scanReceiver for the
 * results broadcast. The receiver hands the results to scanResultsListener and, when ssid is set,
 * joins that network, registers stateReceiver and starts the timeout (timeoutMillis). The outcome
 * reaches the callback the caller set, once.
 */
public class WifiConnector {

    public final Context context;
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;

    /** The connector's own callbacks; see ConnectorCallbacks. */
    public final ConnectorCallbacks connectorCallbacks = new ConnectorCallbacks(this);
    public final WifiScanReceiver scanReceiver = new WifiScanReceiver(connectorCallbacks);
    public final ConnectionStateReceiver stateReceiver = new ConnectionStateReceiver(this);
    /** Handler of the connection steps. */
    public final ConnectionTimer connectionOptions = new ConnectionTimer();
    public final ConnectionState connectionState = new ConnectionState(connectionOptions, this);

    public ScanResultsListener scanResultsListener;
    public String ssid;
    public String password;
    public ScanResult scanResult;
    public long timeoutMillis = 30000L;

    /**
     * Told how a connection attempt ends. startScan() puts the connector's own callbacks here and
     * keeps the caller's one behind them.
     */
    public ConnectionCallback callback = connectorCallbacks;

    public WifiConnector(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static void log(String message) {
        Log.d("WifiConnector", message);
    }

    /**
     * Turns WiFi on when it is off and scans; the results go to scanResultsListener and, when ssid
     * is set, start joining it.
     */
    public void startScan() {
        if (callback != connectorCallbacks) {
            connectorCallbacks.listener = callback;
            callback = connectorCallbacks;
        }
        WifiStatusHelper.unregisterReceiver(context, scanReceiver);
        if (!wifiManager.isWifiEnabled() && !wifiManager.setWifiEnabled(true)) {
            log("COULD NOT ENABLE WIFI");
            reportNoResults(ConnectionResult.COULD_NOT_ENABLE_WIFI);
        } else if (wifiManager.startScan()) {
            WifiStatusHelper.registerReceiver(context, scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        } else {
            log("COULD NOT SCAN");
            reportNoResults(ConnectionResult.COULD_NOT_SCAN);
        }
    }

    private void reportNoResults(ConnectionResult reason) {
        if (scanResultsListener != null) {
            scanResultsListener.onScanResults(new ArrayList<>());
        }
        callback.onResult(reason);
    }

    /** True when the phone's current WiFi network is the one named ssid. */
    public boolean isConnectedTo(String ssid) {
        WifiInfo info = wifiManager.getConnectionInfo();
        return ssid != null && info != null && ("\"" + ssid + "\"").equals(info.getSSID());
    }

    /**
     * The connector's own callbacks: the side a WifiScanReceiver works for, and the connection
     * callback that ends an attempt (drops the state receiver and the timeout; a failure also
     * withdraws the network request) before it tells the caller's callback, once.
     */
    public static final class ConnectorCallbacks implements WifiScanCallback, ConnectionCallback {

        public final WifiConnector owner;

        /** The caller's callback; null once it has been told. */
        ConnectionCallback listener;

        public ConnectorCallbacks(WifiConnector owner) {
            this.owner = owner;
        }

        @Override
        public void onConnected() {
            ConnectionCallback told = finish();
            if (told != null) {
                told.onConnected();
            }
        }

        @Override
        public void onResult(ConnectionResult result) {
            WifiStatusHelper.releaseNetworkRequest(owner.connectivityManager, this);
            ConnectionCallback told = finish();
            if (told != null) {
                told.onResult(result);
            }
        }

        private ConnectionCallback finish() {
            WifiStatusHelper.unregisterReceiver(owner.context, owner.stateReceiver);
            owner.connectionState.timer.cancel(owner.connectionState.stage);
            ConnectionCallback told = listener;
            listener = null;
            return told;
        }
    }
}
