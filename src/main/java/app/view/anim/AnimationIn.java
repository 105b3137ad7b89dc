/*
 * Empty Animation subclass that adds no behaviour to the platform Animation.
 */
package app.view.anim;

import android.view.animation.Animation;

public final class AnimationIn extends Animation {
}
