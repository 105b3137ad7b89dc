/*
 * Stand-in for MultiWaveHeader (com.scwang.wave), which no registry here serves: a view that fills
 * a sine wave along its bottom with a gradient between two colours, and moves it while started.
 * Only the setters signal enhance calls are here; the wave list is kept but one wave is drawn.
 */
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** Wave height in dp. */
    private int waveHeight = 50;
    /** Alpha (0..1) given to both gradient colours. */
    private float colorAlpha = 0.45f;
    private int gradientAngle = 45;
    private int startColor = 0xFF056CD0;
    private int closeColor = 0xFF31AFFE;
    private String waves = "";
    /** Speed in wave lengths per second. */
    private float velocity = 1f;
    private boolean running;
    private long lastFrameTime;
    private float phase;

    public MultiWaveHeader(Context context) {
        super(context);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveHeight(int waveHeight) {
        this.waveHeight = waveHeight;
        invalidate();
    }

    public void setColorAlpha(float colorAlpha) {
        this.colorAlpha = colorAlpha;
        invalidate();
    }

    public void setGradientAngle(int gradientAngle) {
        this.gradientAngle = gradientAngle;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setCloseColor(int closeColor) {
        this.closeColor = closeColor;
        invalidate();
    }

    public void setWaves(String waves) {
        this.waves = waves;
        invalidate();
    }

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    /** Starts moving the wave. */
    public void start() {
        if (!running) {
            running = true;
            lastFrameTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    /** Stops the wave where it is. */
    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        if (running) {
            long now = SystemClock.uptimeMillis();
            phase += (float) (2 * Math.PI * velocity * (now - lastFrameTime) / 1000f);
            lastFrameTime = now;
        }
        float amplitude = Math.min(waveHeight * getResources().getDisplayMetrics().density, height) / 2f;
        float baseline = height - amplitude;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, (float) (baseline - amplitude * Math.sin(2 * Math.PI * x / width + phase)));
        }
        path.lineTo(width, height);
        path.close();
        double angle = Math.toRadians(gradientAngle);
        float radius = Math.max(width, height) / 2f;
        float dx = (float) Math.cos(angle) * radius;
        float dy = (float) Math.sin(angle) * radius;
        int alpha = (int) (colorAlpha * 255);
        paint.setShader(new LinearGradient(width / 2f - dx, height / 2f - dy, width / 2f + dx, height / 2f + dy,
                (startColor & 0xFFFFFF) | (alpha << 24), (closeColor & 0xFFFFFF) | (alpha << 24), Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
