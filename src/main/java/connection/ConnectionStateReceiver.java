package connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import connector.WifiConnector;

/**
 * Watches the network and supplicant state broadcasts while joining scanResult: connected to it
 * ends the attempt as connected, a failed authentication (wrong password) ends it as failed.
 */
public final class ConnectionStateReceiver extends BroadcastReceiver {

    public ScanResult scanResult;

    private final WifiConnector owner;

    public ConnectionStateReceiver(WifiConnector owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (scanResult == null) {
            return;
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected() && owner.isConnectedTo(scanResult.SSID)) {
                owner.callback.onConnected();
            }
        } else if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
            owner.callback.onResult(ConnectionResult.AUTHENTICATION_ERROR_OCCURRED);
        }
    }
}
