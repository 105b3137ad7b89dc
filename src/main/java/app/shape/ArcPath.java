package app.shape;

/**
 * Path made of an arc followed by a line.
 * */
public final class ArcPath extends a5.k_2 {

    public final float noValue = -1f;

    @Override
    public final void l(final float progress, final float boundsRadius, final PathBuilder pathBuilder) {
        pathBuilder.arc(boundsRadius * progress, 180f, 90f);
        final double sin = Math.sin(Math.toRadians(90f));
        // sin(90°) = 1, so n = boundsRadius × progress; for example 50 × 0.5 = 25.
        final float n = (float) (boundsRadius * sin * progress);
        final double sin2 = Math.sin(Math.toRadians(0f));
        // sin(0°) = 0, so the line ends at (n, 0).
        pathBuilder.line(n, (float) (boundsRadius * sin2 * progress));
    }
}
