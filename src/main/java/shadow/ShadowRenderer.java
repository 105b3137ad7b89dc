/*
 * Holds paints and colours for drawing shadows. updateColors turns one base colour into start,
 * middle and end shades with alphas 68, 20 and 0, and gives the start shade to colorPaint. The
 * constructor starts from opaque black and creates a fill paint plus a copy of it. The gradient
 * colour and stop arrays are static, so all instances share them.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    public final Paint colorPaint = new Paint();

    public final Paint fillCopyPaint;

    public final Paint fillPaint;
    public int middleColor;
    public int endColor;
    public int startColor;
    public final Paint transparentPaint = new Paint();
    public final Path path = new Path();
    /**
     * Static and zero-filled: every renderer shares these arrays, so changes made by one instance
     * are seen by all.
     */
    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] fourStopColors = new int[4];
    /**
     * The first two stops are both 0, so the first two colours meet at the start of the gradient.
     */
    public static final float[] fourStopPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public ShadowRenderer() {
        // -16777216 is 0xFF000000, opaque black.
        updateColors(-16777216);
        this.transparentPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; fillCopyPaint copies the settings made before it is
        // created.
        Paint paint = new Paint(4);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.fillCopyPaint = new Paint(this.fillPaint);
    }

    public final void updateColors(int color) {
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.middleColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.colorPaint.setColor(this.startColor);
    }
}
