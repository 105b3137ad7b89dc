/*
 * Converts an AnimationConfig of resource ids into loaded Animation objects for enter, exit,
 * pop-enter and pop-exit transitions. Each call to applyConfig reloads all four. A resource id of
 * 0 means unset and is replaced by the no_anim resource, so each of the four fields holds an
 * animation after construction. The default animation is loaded separately on first request and
 * then cached.
 */
package app.view.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fastfish.wifiapp.R;

import animator.AnimationConfig;

public final class AnimationSetLoader {
   public Animation defaultAnimation;
   public AnimationIn inAnimation;
   public AnimationConfig config;
   public final Context context;
   public Animation enterAnimation;
   public Animation exitAnimation;
   public Animation popEnterAnimation;
   public Animation popExitAnimation;
   
   public AnimationSetLoader(Context context, AnimationConfig config) {
      this.context = context;
      // Loading happens inside the constructor, so context must be assigned before this call.
      this.applyConfig(config);
   }
   
   // Loads the configured animations, using no_anim where none is set
   public final void applyConfig(AnimationConfig config) {
      this.config = config;
      int animRes = this.config.enter;
      if (animRes == 0) {
         animRes = R.anim.no_anim;
      }
      
      Context context = this.context;
      this.enterAnimation = AnimationUtils.loadAnimation(context, animRes);
      animRes = this.config.exit;
      if (animRes == 0) {
         animRes = R.anim.no_anim;
      }
      
      this.exitAnimation = AnimationUtils.loadAnimation(context, animRes);
      animRes = this.config.popEnter;
      if (animRes == 0) {
         animRes = R.anim.no_anim;
      }
      
      this.popEnterAnimation = AnimationUtils.loadAnimation(context, animRes);
      animRes = this.config.popExit;
      if (animRes == 0) {
         animRes = R.anim.no_anim;
      }
      
      this.popExitAnimation = AnimationUtils.loadAnimation(context, animRes);
   }
   
   public final Animation getDefaultAnimation() {
      // Loaded on the first call and reused afterwards. It does not depend on config, so
      // applyConfig leaves it unchanged.
      if (this.defaultAnimation == null) {
         this.defaultAnimation = AnimationUtils.loadAnimation(this.context, R.anim.no_anim);
      }
      
      return this.defaultAnimation;
   }
}
