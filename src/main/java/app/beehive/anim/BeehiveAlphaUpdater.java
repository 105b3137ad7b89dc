/*
 * Per-frame listener that grows the progress bar's centre dot and fades it out together. The
 * animated fraction scales the dot radius from zero up to innerRadius and scales the base colour's
 * alpha down to zero, then the bar is redrawn.
 */
package app.beehive.anim;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import com.lemon.wifiapp.widget.BeehiveProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class BeehiveAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final androidx.core.view.BeehiveProgressUpdate owner;
   
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The animator must produce Float values or this cast throws; for example, a fraction of 0.5
      // with innerRadius 20 gives a dot radius of 10.
      float fraction = ((Float)animator.getAnimatedValue()).floatValue();
      BeehiveProgressBar bar = this.owner.bar;
      
      Intrinsics.checkNotNullParameter(bar, "this$0");
      bar.centerDotRadius = bar.innerRadius * fraction;
      int color = BeehiveProgressBar.getAnimCircleColor(bar);
      // Fade the dot out as the animation progresses
      float alpha;
      // With a base alpha of 255 and a fraction of 0.25 the product is 191.25, which rounds to
      // 191; a NaN product is rejected instead of rounded.
      if (Float.isNaN(alpha = Color.alpha(color) * (1 - fraction))) {
         throw new IllegalArgumentException("Cannot round NaN value.");
      } else {
         bar.centerDotColor = Color.argb(Math.round(alpha), Color.red(color), Color.green(color), Color.blue(color));
         bar.invalidate();
      }
   }
   
   public BeehiveAlphaUpdater(androidx.core.view.BeehiveProgressUpdate owner, View view) {
      this.owner = owner;
   }
}
