package e4;

/**
 * Stats of a finished ping run: the pings sent, how many of them were lost, and the average time
 * in milliseconds of the answered ones.
 */
public final class PingStats {
    public final long sent;
    public final long lost;
    public final float averageTimeTaken;

    public PingStats(long sent, long lost, float averageTimeTakenMillis) {
        this.sent = sent;
        this.lost = lost;
        this.averageTimeTaken = averageTimeTakenMillis;
    }
}
