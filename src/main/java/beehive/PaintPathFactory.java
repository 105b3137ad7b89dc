/*
 * Four shared zero-argument factories chosen by `type`. Type 0 yields the parsed colour
 * "#33ffffff" as a boxed Integer, 1 a PathMeasure, and 2 an anti-aliased, dithered Paint with
 * round caps and default style. Any other type yields an empty Path. Every call creates a new
 * object, and the colour is re-parsed each time.
 */
package beehive;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaintPathFactory extends Lambda implements Function0 {
    public static final PaintPathFactory COLOR_FACTORY;
    public static final PaintPathFactory PATH_FACTORY;
    public static final PaintPathFactory PATH_MEASURE_FACTORY;
    public static final PaintPathFactory STROKE_PAINT_FACTORY;
    public final int type;

    static {
        COLOR_FACTORY = new PaintPathFactory(0);
        PATH_MEASURE_FACTORY = new PaintPathFactory(1);
        STROKE_PAINT_FACTORY = new PaintPathFactory(2);
        PATH_FACTORY = new PaintPathFactory(3);
    }

    public PaintPathFactory(int i) {
        super(0);
        this.type = i;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        if (i == 0) {
            return Integer.valueOf(Color.parseColor("#33ffffff"));
        }
        if (i == 1) {
            return new PathMeasure();
        }
        if (i == 2) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG; only the cap is set, so the paint keeps its default
            // style.
            Paint paint = new Paint(1);
            paint.setDither(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            return paint;
        }
        return new Path();
    }
}
