/*
 * Plays the animators of all its groups as a single AnimatorSet. A runner with a parent forwards
 * start to that parent, so only the root runner builds a set. The root flattens every group's
 * animators, makes each ValueAnimator play once with repeatMode, and starts them together with the
 * shared duration. When the set ends, BeehiveAnimatorListener asks the bar in progressBarHolder to
 * schedule its circle animation.
 */
package app.beehive.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Iterator;

import beehive.BeehiveHolder;

public final class BeehiveAnimationRunner {
   /**
    * Holds AnimatorGroup instances, not animators; start casts each element to AnimatorGroup and
    * reads its animators list.
    */
   public final ArrayList animators;
   public long duration;
   public BeehiveAnimationRunner parent;
   public BeehiveHolder progressBarHolder;
   public final int repeatMode;
   
   public BeehiveAnimationRunner() {
      this.animators = new ArrayList();
      // Default of 3000 ms; AnimatorSet.setDuration in start applies this value to every child in
      // place of the child's own duration.
      this.duration = 3000L;
      this.repeatMode = 1;
      this.parent = null;
   }
   
   public final void start() {
      BeehiveAnimationRunner parent = this.parent;
      if (parent != null) {
         parent.start();
      } else {
         // Collect the animators of all groups and play them together
         ArrayList all = new ArrayList();
         ArrayList groups = this.animators;
         Iterator iterator = groups.iterator();
         
         while (iterator.hasNext()) {
            all.addAll(((AnimatorGroup)iterator.next()).animators);
         }
         
         iterator = groups.iterator();
         
         while (iterator.hasNext()) {
            AnimatorGroup group = (AnimatorGroup)iterator.next();
         }
         
         iterator = all.iterator();
         
         while (iterator.hasNext()) {
            Animator animator = (Animator)iterator.next();
            if (animator instanceof ValueAnimator) {
               ValueAnimator valueAnimator = (ValueAnimator)animator;
               // A repeat count of 0 makes each animator run once, so the set can reach its end
               // and the end listener fires.
               valueAnimator.setRepeatCount(0);
               valueAnimator.setRepeatMode(this.repeatMode);
            }
         }
         
         AnimatorSet set;
         (set = new AnimatorSet()).playTogether(all);
         set.setDuration(this.duration);
         set.setStartDelay(0L);
         set.addListener(new BeehiveAnimatorListener(this));
         set.start();
      }
   }
}
