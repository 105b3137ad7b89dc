package connection;

import android.net.wifi.ScanResult;

import connector.ConnectionTimer;
import connector.WifiConnector;

/**
 * The timeout of a connection attempt: timer runs stage once the time is up, for the network in
 * scanResult.
 */
public final class ConnectionState {

    public final ConnectionTimer timer;
    public final ConnectionStage stage = new ConnectionStage();
    public ScanResult scanResult;

    private final WifiConnector owner;

    public ConnectionState(ConnectionTimer timer, WifiConnector owner) {
        this.timer = timer;
        this.owner = owner;
    }

    /**
     * Time is up: joined to the network by now counts as connected, else the attempt timed out.
     */
    public final class ConnectionStage implements Runnable {
        @Override
        public void run() {
            if (scanResult != null && owner.isConnectedTo(scanResult.SSID)) {
                owner.callback.onConnected();
            } else {
                owner.callback.onResult(ConnectionResult.TIMEOUT_OCCURRED);
            }
        }
    }
}
