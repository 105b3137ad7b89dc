package app.anim.interpolator;

/**
 * Arithmetic helper of the interpolators (appbar.ScrollInterpolator, FloatArrayInterpolator).
 */
public final class InterpolatorMath {

    private InterpolatorMath() {
    }

    /**
     * (a - b) * scale + offset; scaledDifference(next, v, t, v) is the point the fraction t of the
     * way from v to next.
     */
    public static float scaledDifference(float a, float b, float scale, float offset) {
        return (a - b) * scale + offset;
    }
}
