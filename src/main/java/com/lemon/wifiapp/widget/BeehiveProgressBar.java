/*
 * Draws a decorative circular gauge: a translucent disc, five short arcs round the edge each
 * followed by a dot in its gap, a hexagon grid clipped to an inner circle, an inner ring, a radial
 * gradient and a centre dot. The paint, paths and measure come from Lazy holders and are reused
 * across steps, so each step re-sets the paint fields it needs. startAnimation posts a delayed
 * circle runnable and a redraw task, and onDetachedFromWindow cancels both and clears animating.
 */
package com.lemon.wifiapp.widget;

import beehive.BeehiveDrawableFactory;
import beehive.BeehiveResourceFactory;
import beehive.BeehiveRedrawFactory;
import beehive.BeehiveRedrawTask;
import beehive.PaintFactory;
import beehive.PaintPathFactory;
import beehive.PathFactory;
import beehive.PathRectFactory;

import app.flow.Logger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import app.util.result.Lazy;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 蜂窝进度条
 */
public final class BeehiveProgressBar extends View {

  /**
   * Hexagon side length used by every grid calculation; getMLength converts whatever Number the
   * holder yields to float.
   */
  public final Lazy<Number> lengthHolder = new Lazy<>(new BeehiveResourceFactory(0, this));

  public final Lazy<Path> pathHolder
      = new Lazy<>(PathRectFactory.PATH_FACTORY);
  public final Lazy<Path> progressPathHolder
      = new Lazy<>(PathFactory.PATH_FIRST);
  public final Lazy<RectF> ringRectHolder
      = new Lazy<>(PathRectFactory.RECT_FACTORY_B);
  public final Lazy<PathMeasure> pathMeasureHolder
      = new Lazy<>(PaintPathFactory.PATH_MEASURE_FACTORY);
  public final Lazy<Paint> paintHolder
      = new Lazy<>(PaintFactory.FILL_PAINT);
  public final Lazy<Paint> gradientPaintHolder
      = new Lazy<>(PaintFactory.STROKE_PAINT);

  /** 动画圆圈的颜色 */
  public final Lazy<Integer> animCircleColorHolder
      = new Lazy<>(PaintPathFactory.COLOR_FACTORY);
  public final Lazy<Runnable> animCircleRunnableHolder
      = new Lazy<>(new BeehiveDrawableFactory(this));
  public final Lazy<BeehiveRedrawTask> animRunnableHolder
      = new Lazy<>(new BeehiveRedrawFactory(this));

  /**
   * Overwritten on each draw with the clip-circle radius, then reused for the inner ring and as
   * the gradient radius.
   */
  public float innerRadius;
  /**
   * Built on the first draw and then kept, so its centre and radius stay those of that first
   * layout.
   */
  public RadialGradient radialGradient;
  @ColorInt
  public int centerDotColor;
  public float centerDotRadius;

  /** 外层进度条开始角度 */
  public float arcStartAngle;
  /** 动画 */
  public boolean animating;
  /**
   * Main-looper handler created by startAnimation and nulled on detach; scheduleAnimCircle posts
   * nothing while it is null.
   */
  public Handler handler;

  public BeehiveProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  /** 动画进行中时, 延迟再次执行圆圈动画 */
  public static final void scheduleAnimCircle(BeehiveProgressBar bar) {
    // Reposts the circle runnable 1800 ms later only while animating and a handler exists, so once
    // onDetachedFromWindow clears both the repeat chain ends.
    if (bar.animating) {
      Handler handler = bar.handler;
      if (handler != null) {
        handler.postDelayed(bar.getMAnimCircleRunnable(), 1800L);
      }
    }
  }

  public static final int getAnimCircleColor(BeehiveProgressBar bar) {
    return bar.getMAnimCircleColor();
  }

  /**
   * Appends one closed flat-topped hexagon of side L (getMLength) to the shared path, starting at
   * its top-left corner (mvX, mvY); mvSize is the height L*√3, and the corners reach from mvX -
   * L/2 to mvX + 1.5L. Nothing is drawn here; onDraw strokes and resets the path per row.
   */
  public final void addHexagon(float mvSize, float mvX, float mvY) {
    // 每个计算点对应的 moveY 坐标偏移
    getMPath().moveTo(mvX, mvY);
    getMPath().lineTo(mvX - getMLength() / 2, mvY + mvSize / 2);
    getMPath().lineTo(mvX, mvY + mvSize);
    getMPath().lineTo(mvX + getMLength(), mvY + mvSize);
    getMPath().lineTo(mvX + getMLength() * 1.5f, mvY + mvSize / 2);
    getMPath().lineTo(mvX + getMLength(), mvY);
    getMPath().lineTo(mvX, mvY);
    getMPath().close();
  }

  /**
   * Repeat calls return early while animating, so the circle runnable and redraw task are each
   * posted once per start; the first circle pulse comes after 1500 ms.
   */
  public final void startAnimation() {
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    if (animating) {
      return;
    }
    if (handler != null) {
      // 蜂巢动画
      handler.postDelayed(getMAnimCircleRunnable(), 1500);
    }
    animating = true;
    // View.post uses the view's own queue, so onDetachedFromWindow removes this task from it.
    post(getMAnimRunnable());
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    handler = null;
    // Both animations are stopped, so a later startAnimation starts them again.
    removeCallbacks(getMAnimRunnable());
    animating = false;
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

    // 圆环半径
    final float radius = centerX - AutoSizeUtils.dp2px(getContext(), 16);
    // Background disc inset 16 dp from the left and right edges; its radius comes from the width
    // alone.
    getMPaint().setColor(Color.parseColor("#33ffffff"));
    getMPaint().setStyle(Paint.Style.FILL);
    canvas.drawCircle(centerX, centerY, radius, getMPaint());

    final float sweepAngleByProgress = SWEEP_ANGLE;
    final float ringInset = AutoSizeUtils.dp2px(getContext(), 4);
    getMRingRect().set(ringInset, ringInset, width - ringInset, height - ringInset);

    for (int i = 0; i < ARC_NUM; i++) {
      getMProgressPath().reset();
      getMProgressPath().addArc(getMRingRect(), arcStartAngle, sweepAngleByProgress);

      // Moves the start past this arc and its gap; five passes add 5 * 72 = 360 degrees, so each
      // draw ends on the same angle, modulo 360, it began with.
      arcStartAngle += sweepAngleByProgress + GAP_ARC;

      getMPaint().setColor(Color.parseColor("#33ffffff"));
      getMPaint().setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 1));
      getMPaint().setStyle(Paint.Style.STROKE);
      canvas.drawPath(getMProgressPath(), getMPaint());

      getMProgressPath().reset();
      // A negative sweep traces the 15-degree gap backwards from the next arc's start, so the
      // measured start and end points are the gap's two ends.
      getMProgressPath().addArc(getMRingRect(), arcStartAngle, -GAP_ARC);
      // 计算截取点坐标
      getMPathMeasure().setPath(getMProgressPath(), false);

      final float[] pos = new float[] { 0, 0 };
      // 起始点
      getMPathMeasure().getPosTan(0, pos, null);
      final float mPosX = pos[0];
      final float mPosY = pos[1];
      // 终点
      getMPathMeasure().getPosTan(getMPathMeasure().getLength(), pos, null);
      final float mePosX = pos[0];
      final float mePosY = pos[1];

      float cx;
      float cy;

      // Both branches take the average of the two coordinates, placing the dot at the midpoint of
      // the gap's chord.
      if (mPosX > mePosX) {
        cx = mePosX + (mPosX - mePosX) * 0.5f;
      } else {
        cx = mPosX + (mePosX - mPosX) * 0.5f;
      }
      if (mPosY > mePosY) {
        cy = mePosY + (mPosY - mePosY) * 0.5f;
      } else {
        cy = mPosY + (mePosY - mPosY) * 0.5f;
      }

      getMPaint().setStyle(Paint.Style.FILL);
      // Dot look varies by index; the chosen stroke width is then used as the dot's radius, e.g.
      // index 2 gives half of 4 dp.
      switch (i) {
        case 0:
          getMPaint().setColor(Color.parseColor("#33ffffff"));
          getMPaint().setStrokeWidth(ringInset);
          break;
        case 1:
          getMPaint().setColor(Color.parseColor("#55ffffff"));
          getMPaint().setStrokeWidth(ringInset * 0.65f);
          break;
        case 2:
          getMPaint().setColor(Color.parseColor("#33ffffff"));
          getMPaint().setStrokeWidth(ringInset * 0.5f);
          break;
        case 3:
          getMPaint().setColor(Color.parseColor("#44ffffff"));
          getMPaint().setStrokeWidth(ringInset);
          break;
        default:
          getMPaint().setColor(Color.parseColor("#55ffffff"));
          getMPaint().setStrokeWidth(ringInset * 0.75f);
      }

      canvas.drawCircle(cx, cy, getMPaint().getStrokeWidth(), getMPaint());
    }

    // 实际内部的圆环半径
    final float innerOraRadius = centerX - AutoSizeUtils.dp2px(getContext(), 32);
    innerRadius = innerOraRadius;
    // save and restore scope the clip, so the inner ring, gradient and centre dot drawn afterwards
    // are not clipped.
    canvas.save();
    getMPath().addCircle(centerX, centerY, innerOraRadius, Path.Direction.CCW);
    canvas.clipPath(getMPath());

    // Row height of a flat-topped hexagon of side L: L * √3.
    final float size = getMLength() * (float) Math.sqrt(3);
    getMPaint().setColor(Color.parseColor("#22ffffff"));
    getMPaint().setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 0.5f));
    getMPaint().setStyle(Paint.Style.STROKE);
    // Rows step by half a hexagon height, so twice the per-height count plus two covers the view;
    // e.g. height 300 and L 10 give size ≈ 17.32 and 17 + 1 + 17 + 1 = 36 rows.
    final int lineCount = (int) (getMeasuredHeight() / size)  + 1 + (int) (getMeasuredHeight() / size) + 1;
    final int columnsCount = (int) (getMeasuredWidth() / size)  + 1;

    Logger.log("lineCount = " + lineCount + " columnsCount = " + columnsCount);

    for (int i = 0; i < lineCount; i++) {
      if (i % 2 == 0) {
        // 偶数行与第一行对齐
        for (int j = 0; j < columnsCount; j++) {
          // 每列的都是一样的, 所以挨着偏移就可以
          final float size_x = getMLength() * 3 * j + getMLength() / 2;
          final float size_y = size * i / 2;
          addHexagon(size, size_x, size_y);
        }
      } else {
        // 奇数行与第一行不对齐
        for (int j = 0; j < columnsCount; j++) {
          // Odd rows shift right by 1.5L (2L versus L/2), interlocking with the even rows half a
          // height above and below.
          final float size_x = getMLength() * 3 * j + getMLength() * 2;
          final float size_y = size * i / 2;
          addHexagon(size, size_x, size_y);
        }
      }
      // Each row's hexagons are stroked together, then the path is cleared so the next row starts
      // empty.
      canvas.drawPath(getMPath(), getMPaint());
      getMPath().reset();
    }
    canvas.restore();

    // 内部圆环
    getMPaint().setColor(Color.parseColor("#66ffffff"));
    getMPaint().setStrokeWidth(AutoSizeUtils.dp2px(getContext(), 0.8f));
    getMPaint().setStyle(Paint.Style.STROKE);
    canvas.drawCircle(centerX, centerY, innerRadius, getMPaint());

    // 渐变
    if (radialGradient == null) {
      // Fully transparent, so the gradient stays clear out to 70% of the radius and brightens in
      // three translucent steps toward the rim.
      final int centerColor = 0x00000000;
      final int[] surroundColors = new int[] {
          centerColor,
          centerColor,
          Color.parseColor("#11ffffff"),
          Color.parseColor("#22ffffff"),
          Color.parseColor("#33ffffff"),
      };
      final float[] positions = new float[] {
          0.0f,
          0.7f,
          0.8f,
          0.9f,
          1.0f
      };
      radialGradient = new RadialGradient(centerX, centerY, innerRadius, surroundColors, positions, Shader.TileMode.CLAMP);
    }
    if (radialGradient != null) {
      getMRadialGradientPaint().setShader(radialGradient);
      canvas.drawCircle(centerX, centerY, innerRadius, getMRadialGradientPaint());
    }

    // Centre dot uses the public colour and radius fields, which this class never assigns itself.
    getMPaint().setColor(centerDotColor);
    getMPaint().setStyle(Paint.Style.FILL);
    canvas.drawCircle(centerX, centerY, centerDotRadius, getMPaint());
  }

  private int getMAnimCircleColor() {
    return animCircleColorHolder.getValue();
  }

  private Runnable getMAnimCircleRunnable() {
    return animCircleRunnableHolder.getValue();
  }

  private BeehiveRedrawTask getMAnimRunnable() {
    return animRunnableHolder.getValue();
  }

  private float getMLength() {
    return lengthHolder.getValue().floatValue();
  }

  private Paint getMPaint() {
    return paintHolder.getValue();
  }

  private Path getMPath() {
    return pathHolder.getValue();
  }

  private PathMeasure getMPathMeasure() {
    return pathMeasureHolder.getValue();
  }

  private Path getMProgressPath() {
    return progressPathHolder.getValue();
  }

  private RectF getMRingRect() {
    return ringRectHolder.getValue();
  }

  private Paint getMRadialGradientPaint() {
    return gradientPaintHolder.getValue();
  }

  private static final int ARC_NUM = 5;
  /**
   * (360 - 5*15) / 5 = 57 degrees; five arcs plus five 15-degree gaps cover exactly 360.
   */
  private static final float SWEEP_ANGLE = (360 - ARC_NUM * 15) / (ARC_NUM * 1f);
  private static final float GAP_ARC = 15;
}
