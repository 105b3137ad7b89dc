/*
 * Three shared zero-argument factories chosen by `type`. Type 0 yields a new Path and 1 a new
 * RectF. Any other type yields an anti-aliased, dithered Paint with round stroke caps.
 */
package beehive;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PathRectFactory extends Lambda implements Function0 {
    public static final PathRectFactory CAP_PAINT_FACTORY;
    public static final PathRectFactory PATH_FACTORY;
    public static final PathRectFactory RECT_FACTORY_B;
    public final int type;

    static {
        PATH_FACTORY = new PathRectFactory(0);
        RECT_FACTORY_B = new PathRectFactory(1);
        CAP_PAINT_FACTORY = new PathRectFactory(2);
    }

    public PathRectFactory(int i) {
        super(0);
        this.type = i;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        if (i == 0) {
            return new Path();
        }
        if (i == 1) {
            return new RectF();
        }
        // Reached for CAP_PAINT_FACTORY (type 2) and for any other value.
        Paint paint = new Paint(1);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }
}
