package d4;

/**
 * One ping run, filled in by its caller and run by b_2 on a thread of its own: the host a, the
 * options c, the delay d between pings, the number of pings e, and the cancel flag f.
 */
public final class c_2 {

    /** Host name or address to ping. */
    public String a;

    /** Options of each ping (its timeout). */
    public final e4.a_2 c = new e4.a_2();

    /** Milliseconds between two pings. */
    public int d = 1000;

    /** How many pings to send. */
    public int e = 1;

    /** Set to stop the run: no result or stats are reported after it is seen. */
    public volatile boolean f;

    /**
     * What a run reports: a(stats) when all pings are done, b(result) for each ping, c(error) when
     * the host cannot be resolved. Calls come on the ping thread.
     */
    public interface a_2 {
        void a(e4.c_2 stats);

        void b(e4.b_2 result);

        void c(Exception error);
    }
}
