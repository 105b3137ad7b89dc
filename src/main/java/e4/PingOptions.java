package e4;

/**
 * Options of a ping: its timeout in milliseconds.
 */
public final class PingOptions {
    public int timeoutMillis = 1000;
}
