package e4;

/**
 * One ping's result: b is true when the host answered, c holds the error text of a ping that
 * failed (null otherwise), d the round-trip time in milliseconds (0 when there was no answer).
 */
public final class b_2 {
    public final boolean b;
    public final String c;
    public final float d;

    public b_2(boolean reachable, String error, float timeTakenMillis) {
        this.b = reachable;
        this.c = error;
        this.d = timeTakenMillis;
    }
}
