package e4;

/**
 * One ping's result: reachable is true when the host answered, error holds the error text of a
 * ping that failed (null otherwise), timeTaken the round-trip time in milliseconds (0 when there
 * was no answer).
 */
public final class PingResult {
    public final boolean reachable;
    public final String error;
    public final float timeTaken;

    public PingResult(boolean reachable, String error, float timeTakenMillis) {
        this.reachable = reachable;
        this.error = error;
        this.timeTaken = timeTakenMillis;
    }
}
