package connection;

/**
 * Why a WiFi connection attempt failed.
 */
public enum ConnectionResult {
    COULD_NOT_CONNECT,
    COULD_NOT_ENABLE_WIFI,
    COULD_NOT_SCAN,
    AUTHENTICATION_ERROR_OCCURRED,
    TIMEOUT_OCCURRED
}
