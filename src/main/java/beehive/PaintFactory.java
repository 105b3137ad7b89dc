/*
 * Three shared zero-argument factories chosen by `type`. Type 0 yields an anti-aliased, dithered
 * Paint coloured "#33ffffff", type 1 an anti-aliased, dithered fill Paint, and any other type an
 * empty RectF. Each call returns a new object.
 */
package beehive;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaintFactory extends Lambda implements Function0 {
    public static final PaintFactory FILL_PAINT;
    public static final PaintFactory RECT_FACTORY;
    public static final PaintFactory STROKE_PAINT;
    public final int type;

    static {
        FILL_PAINT = new PaintFactory(0);
        STROKE_PAINT = new PaintFactory(1);
        RECT_FACTORY = new PaintFactory(2);
    }

    public PaintFactory(int i) {
        super(0);
        this.type = i;
    }

    public final Paint createPaint() {
        if (this.type == 0) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            Paint paint = new Paint(1);
            paint.setDither(true);
            paint.setColor(Color.parseColor("#33ffffff"));
            return paint;
        }
        Paint paint = new Paint(1);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        if (i == 0) {
            return createPaint();
        }
        if (i == 1) {
            return createPaint();
        }
        // Any type other than 0 or 1, RECT_FACTORY included, yields a RectF.
        return new RectF();
    }
}
