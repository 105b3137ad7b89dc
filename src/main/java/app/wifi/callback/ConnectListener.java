package app.wifi.callback;

import connection.ConnectionCallback;
import connection.ConnectionResult;

/**
 * The app's listener of a connection attempt: onConnected, or onConnectFailed with the reason.
 */
public interface ConnectListener extends ConnectionCallback {

    void onConnectFailed(ConnectionResult errorCode);

    @Override
    default void onResult(ConnectionResult result) {
        onConnectFailed(result);
    }
}
