package e4;

/**
 * Stats of a finished ping run: b pings sent, c of them lost, d the average time in milliseconds
 * of the answered ones.
 */
public final class c_2 {
    public final long b;
    public final long c;
    public final float d;

    public c_2(long sent, long lost, float averageTimeTakenMillis) {
        this.b = sent;
        this.c = lost;
        this.d = averageTimeTakenMillis;
    }
}
