/*
 * Draws only a gauge needle and its centre dot: progress is clamped to [min, max] and mapped onto
 * 240 degrees starting at 150. setProgress clamps and redraws whether called on or off the main
 * thread, while setMin and setMax just store a bound for the next draw.
 */
package com.lemon.wifiapp.widget;

import beehive.PaintPathFactory;
import beehive.PathRectFactory;

import app.util.result.Lazy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PointerProgressBar extends View {

  private int progress;
  private int max = 100;
  private int min;
  public final Lazy<Path> pathHolder = new Lazy<>(PaintPathFactory.PATH_FACTORY);
  public final Lazy<Paint> paintHolder = new Lazy<>(PathRectFactory.CAP_PAINT_FACTORY);

  public PointerProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public final void setProgress(int progress) {
    this.progress = progress;

    if (this.progress < min) {
      this.progress = min;
    }
    if (this.progress > max) {
      this.progress = max;
    }
    // Off the main thread invalidate is not allowed, so postInvalidate queues the redraw instead.
    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
      invalidate();
    } else {
      postInvalidate();
    }
  }

  public final void setMax(int max) {
    this.max = max;
  }

  public final void setMin(int min) {
    this.min = min;
  }

  private Paint getMLinePaint() {
    return paintHolder.getValue();
  }

  private Path getMPath() {
    return pathHolder.getValue();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (canvas == null) {
      return;
    }
    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();
    final float centerX = width * 0.5f;
    final float centerY = height * 0.5f;

    if (progress < min) {
      progress = min;
    }
    if (progress > max) {
      progress = max;
    }
    final float sweepAngle = 240;
    // E.g. min 0, max 100, progress 50 gives 120 degrees; equal bounds make the float division NaN
    // instead of throwing.
    final float sweep = (progress - min) * 1.0f / (max - min) * sweepAngle;

    // 指针
    {
      canvas.save();
      getMPath().reset();
      final float big = AutoSizeUtils.dp2px(getContext(), 6);
      getMLinePaint().setColor(Color.parseColor("#E1DCD6"));
      getMLinePaint().setStyle(Paint.Style.FILL);
      // The needle is built pointing left, so rotating by -30 + sweep sets it at 150 + sweep
      // degrees, the start angle at zero progress.
      canvas.rotate(-30 + sweep, centerX, centerY);
      // The tip sits at x = 0, so before rotation the needle spans from the left edge to the
      // centre, with a 12 dp base.
      getMPath().moveTo(0, centerY);
      getMPath().lineTo(centerX, centerY - big);
      getMPath().lineTo(centerX, centerY + big);
      getMPath().close();
      canvas.drawPath(getMPath(), getMLinePaint());

      // 指针根部的圆
      canvas.drawCircle(centerX, centerY, big, getMLinePaint());
      canvas.restore();
    }

    // 中心圆
    getMLinePaint().setColor(Color.parseColor("#C2B9B0"));
    getMLinePaint().setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 3));
    // Paint style is still FILL from the needle, so this draws a solid dot whose radius is the 3
    // dp stroke width.
    canvas.drawCircle(centerX, centerY, getMLinePaint().getStrokeWidth(), getMLinePaint());
  }

  /** The fields are private, so Kotlin's `bar.progress = v` goes through the setters. */
  public final int getProgress() {
    return progress;
  }

  public final int getMax() {
    return max;
  }

  public final int getMin() {
    return min;
  }
}
