/*
 * Responds to the end of the runner's AnimatorSet by asking the bar held in progressBarHolder to
 * schedule its circle animation. Start, cancel and repeat change no state.
 */
package app.beehive.anim;

import android.animation.Animator;

import com.lemon.wifiapp.widget.BeehiveProgressBar;

import beehive.BeehiveHolder;

import kotlin.jvm.internal.Intrinsics;

public final class BeehiveAnimatorListener implements Animator.AnimatorListener {
   public final BeehiveAnimationRunner owner;
   
   public BeehiveAnimatorListener(BeehiveAnimationRunner owner) {
      this.owner = owner;
   }
   
   public final void onAnimationCancel(Animator animator) {
   }
   
   public final void onAnimationEnd(Animator animator) {
      BeehiveAnimationRunner runner = this.owner;
      BeehiveHolder holder = runner.progressBarHolder;
      // With no holder attached, the end of the set triggers nothing further.
      if (holder != null) {
         BeehiveProgressBar bar = holder.bar;
         
         Intrinsics.checkNotNullParameter(bar, "this$0");
         BeehiveProgressBar.scheduleAnimCircle(bar);
      }
      
      runner.getClass();
   }
   
   public final void onAnimationRepeat(Animator animator) {
   }
   
   public final void onAnimationStart(Animator animator) {
      this.owner.getClass();
   }
}
