package lifecycle;

/**
 * The "no value yet" marker of app.util.result.Lazy (the stdlib's own marker is internal to it).
 */
public final class UninitializedValue {
    public static final Object UNINITIALIZED = new Object();

    private UninitializedValue() {
    }
}
