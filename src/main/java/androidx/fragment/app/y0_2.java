package androidx.fragment.app;

/**
 * Arithmetic helper that the interpolator copies call (appbar.ScrollInterpolator,
 * app.anim.interpolator.FloatArrayInterpolator); it is not part of androidx, only in its package.
 */
public final class y0_2 {

    private y0_2() {
    }

    /** (a - b) * c + d; d(next, v, t, v) is the point the fraction t of the way from v to next. */
    public static float d(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
