package e4;

/**
 * Options of a ping: a is its timeout in milliseconds.
 */
public final class a_2 {
    public int a = 1000;
}
