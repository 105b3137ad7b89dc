/*
 * Draws a gauge dial: a thin outline, a filled centre disc and ring, a 240-degree track with a
 * coloured arc whose length follows progress, 41 tick marks, a needle at the arc's end and a
 * centre dot. One Lazy paint and path are reused for every step, so each step resets the path and
 * re-sets the paint fields it relies on. progress is clamped to [min, max] in setProgress and
 * again in onDraw, because setMin and setMax change the bounds without re-clamping or redrawing.
 */
package com.lemon.wifiapp.widget;

import beehive.PaintFactory;
import beehive.PaintPathFactory;
import beehive.PathFactory;

import app.util.result.Lazy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import me.jessyan.autosize.utils.AutoSizeUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 自定义进度条
 */
public final class CustomProgressBar extends View {

  public final Lazy<Path> pathHolder
      = new Lazy<>(PathFactory.PATH_SECOND);
  public final Lazy<RectF> ringRectHolder
      = new Lazy<>(PaintFactory.RECT_FACTORY);
  public final Lazy<Paint> paintHolder
      = new Lazy<>(PaintPathFactory.STROKE_PAINT_FACTORY);

  private int progress;
  private int max = 100;
  private int min;

  public CustomProgressBar(Context context, AttributeSet attrs) {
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
    // invalidate must run on the main thread; from any other thread postInvalidate queues the
    // redraw there instead.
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

  private RectF getMRingRect() {
    return ringRectHolder.getValue();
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

    getMLinePaint().setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 0.5f));
    getMLinePaint().setStyle(Paint.Style.STROKE);
    getMLinePaint().setColor(Color.parseColor("#E2E2E2"));
    canvas.drawCircle(centerX, centerY, centerX - getMLinePaint().getStrokeWidth() * 0.5f, getMLinePaint());
    getMLinePaint().setColor(Color.parseColor("#195EA2"));
    getMLinePaint().setStyle(Paint.Style.FILL);
    canvas.drawCircle(centerX, centerY, AutoSizeUtils.dp2px(getContext(), 12), getMLinePaint());
    getMLinePaint().setColor(Color.parseColor("#278FF7"));
    getMLinePaint().setStyle(Paint.Style.STROKE);
    getMLinePaint().setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 12));
    canvas.drawCircle(centerX, centerY, AutoSizeUtils.dp2px(getContext(), 24), getMLinePaint());

    // 中扇形
    getMPath().reset();
    getMLinePaint().setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 8));
    getMLinePaint().setColor(Color.parseColor("#DFDFDF"));
    // The 8 dp track is drawn on a rect inset 12 dp, so its stroke spans 8 to 16 dp in from each
    // edge.
    final float ringInset = getMLinePaint().getStrokeWidth() * 1.5f;
    getMRingRect().set(ringInset, ringInset, width - ringInset, height - ringInset);
    // Android angles run clockwise from 3 o'clock: the track starts at 150 degrees and sweeps 240
    // over the top to 30 degrees.
    getMPath().addArc(getMRingRect(), 150, 240);
    canvas.drawPath(getMPath(), getMLinePaint());

    getMPath().reset();
    getMLinePaint().setColor(Color.parseColor("#57F4C9"));
    if (progress < min) {
      progress = min;
    }
    if (progress > max) {
      progress = max;
    }
    final float sweepAngle = 240;
    // Worked example: min 0, max 100, progress 25 gives 0.25 * 240 = 60 degrees; if max equals min
    // the float division gives NaN instead of throwing.
    final float sweep = (progress - min) * 1.0f / (max - min) * sweepAngle;
    getMPath().addArc(getMRingRect(), 150, sweep);
    canvas.drawPath(getMPath(), getMLinePaint());

    // 画表盘
    {
      canvas.save();
      final float dLength = AutoSizeUtils.dp2px(getContext(), 20);
      // Ticks are horizontal segments 20 dp in from the left edge, the 180-degree position;
      // rotating by -30 first moves them to 150 degrees, the track's start.
      canvas.rotate(-30, centerX, centerY);
      getMLinePaint().setColor(Color.parseColor("#ABABAB"));
      getMLinePaint().setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 0.5f));
      getMLinePaint().setStyle(Paint.Style.STROKE);
      final float big = AutoSizeUtils.dp2px(getContext(), 6);
      final float small = AutoSizeUtils.dp2px(getContext(), 3);
      // 41 ticks 6 degrees apart span 40 * 6 = 240 degrees; every fifth, 9 in all, is 6 dp long
      // instead of 3 dp.
      for (int i = 0; i < 41; i++) {
        canvas.drawLine(dLength, centerY, i % 5 == 0 ? dLength + big : dLength + small, centerY, getMLinePaint());
        canvas.rotate(6, centerX, centerY);
      }
      canvas.restore();
    }

    // 指针
    {
      canvas.save();
      getMPath().reset();
      final float dLength = AutoSizeUtils.dp2px(getContext(), 20);
      final float small = AutoSizeUtils.dp2px(getContext(), 3);
      final float big = AutoSizeUtils.dp2px(getContext(), 6);
      getMLinePaint().setColor(Color.parseColor("#E1DCD6"));
      getMLinePaint().setStyle(Paint.Style.FILL);
      // The needle is built pointing left, so -30 + sweep lines its tip up with the arc's end,
      // e.g. a 60-degree sweep rotates it 30 degrees to 210, where the arc stops.
      canvas.rotate(-30 + sweep, centerX, centerY);
      getMPath().moveTo(dLength + small, centerY);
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
    // restore resets only the canvas, not the paint, so the centre dot is still filled; its radius
    // equals the 3 dp stroke width.
    getMLinePaint().setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 3));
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
