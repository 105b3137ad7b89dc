package d4;

/**
 * One ping run, filled in by its caller and run by PingRunner on a thread of its own: the host,
 * the options, the interval between pings, the number of pings, and the cancel flag.
 */
public final class PingTask {

    /** Host name or address to ping. */
    public String host;

    /** Options of each ping (its timeout). */
    public final e4.PingOptions options = new e4.PingOptions();

    /** Milliseconds between two pings. */
    public int intervalMillis = 1000;

    /** How many pings to send. */
    public int count = 1;

    /** Set to stop the run: no result or stats are reported after it is seen. */
    public volatile boolean cancelled;

    /**
     * What a run reports: onFinished(stats) when all pings are done, onResult(result) for each
     * ping, onError(error) when the host cannot be resolved. Calls come on the ping thread.
     */
    public interface Listener {
        void onFinished(e4.PingStats stats);

        void onResult(e4.PingResult result);

        void onError(Exception error);
    }
}
