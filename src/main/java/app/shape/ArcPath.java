package app.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Cut corner: the path starts on one edge and runs in a straight line to the other.
 * */
public final class ArcPath extends CornerTreatment {

    public final float noValue = -1f;

    @Override
    public final void getCornerPath(final ShapePath pathBuilder, final float angle, final float progress, final float boundsRadius) {
        pathBuilder.reset(0f, boundsRadius * progress, 180f, 90f);
        final double sin = Math.sin(Math.toRadians(90f));
        // sin(90°) = 1, so n = boundsRadius × progress; for example 50 × 0.5 = 25.
        final float n = (float) (boundsRadius * sin * progress);
        final double sin2 = Math.sin(Math.toRadians(0f));
        // sin(0°) = 0, so the line ends at (n, 0).
        pathBuilder.lineTo(n, (float) (boundsRadius * sin2 * progress));
    }
}
