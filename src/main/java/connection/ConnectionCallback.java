package connection;

/**
 * Told how a WiFi connection attempt ended.
 */
public interface ConnectionCallback {

    /** The phone joined the network. */
    void onConnected();

    /** The attempt failed for the given reason. */
    void onResult(ConnectionResult result);
}
