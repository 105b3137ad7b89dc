package agent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The thin bar over the web view that shows how far the page has loaded; it hides when the page
 * is complete.
 */
public final class ProgressIndicator extends View {

    private final Paint paint = new Paint();
    private int progress;

    public ProgressIndicator(Context context, int color) {
        super(context);
        paint.setColor(color);
        setVisibility(GONE);
    }

    /** Shows the bar from the start of a load. */
    public void show() {
        progress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    /** Sets the load progress, 0 to 100; at 100 the bar hides. */
    public void setProgress(int newProgress) {
        progress = newProgress;
        setVisibility(newProgress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
