/*
 * Pairs a list of animators with the runner that owns them and the views they animate;
 * BeehiveAnimationRunner.start collects each group's animators into one set.
 */
package app.beehive.anim;

import android.view.View;

import java.util.ArrayList;

public final class AnimatorGroup {
   public final ArrayList animators;
   public final BeehiveAnimationRunner owner;
   public final View[] views;
   
   public AnimatorGroup(BeehiveAnimationRunner owner, View... views) {
      this.animators = new ArrayList();
      this.owner = owner;
      this.views = views;
   }
}
