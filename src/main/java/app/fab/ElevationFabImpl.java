/*
 * Drives a FloatingActionButton's insets and elevation on API 21 and later. On most levels h
 * installs a StateListAnimator whose sets mostly come from createElevationAnimator. On API 21, h
 * only refreshes drawable state and g sets elevation and translationZ by hand. d(Rect) and
 * shouldAddPadding test the same conditions.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public final class ElevationFabImpl extends d {
  /**
   * Without compat padding, each side gets half the negated size dimension, and only when b is set
   * and that size is negative: -40 gives 20, -41 gives 20 after integer division, and 0 or more
   * gives 0.
   */
  @Override
  public final void d(Rect rect) {
    if (s.isCompatPaddingEnabled()) {
      super.d(rect);
      return;
    }
    int i = 0;
    FloatingActionButton r = this.r;
    if (b && getSizeDimension() < 0) {
      i = (0 - getSizeDimension()) / 2;
    }
    rect.set(i, i, i, i);
  }

  @Override
  public final float c() {
    return r.getElevation();
  }

  @Override
  public final void e() {
    // Noop
  }

  @Override
  public final void f() {
    l();
    throw null;
  }

  @Override
  public final void j() {
    // Noop
  }

  @Override
  public final void k() {
    // Noop
  }

  /**
   * Acts only on API 21. Disabled clears both values; enabled sets elevation d_3, and pressed wins
   * over focus, so pressed gives f, focused or hovered gives e, and neither gives 0.
   */
  @Override
  public final void g(int[] is) {
    if (Build.VERSION.SDK_INT == 21) {
      FloatingActionButton r = this.r;
      if (r.isEnabled()) {
        r.setElevation(d_3);
        if (r.isPressed()) {
          r.setTranslationZ(f);
        } else {
          if (!r.isFocused() && !r.isHovered()) {
            r.setTranslationZ(0.0F);
            return;
          }
          r.setTranslationZ(e);
        }
      } else {
        r.setElevation(0.0F);
        r.setTranslationZ(0.0F);
      }
    }
  }

  public ElevationFabImpl(FloatingActionButton button, ShadowViewDelegate listener) {
    super(button, listener);
  }

  /**
   * Elevation jumps instantly while translationZ moves over 100 ms; both start together under d.w.
   */
  public final AnimatorSet createElevationAnimator(float elevation, float rTranslation) {
    AnimatorSet set = new AnimatorSet();
    FloatingActionButton r = this.r;
    Animator elevationAnimator = ObjectAnimator.ofFloat(r, "elevation", new float[] { elevation }).setDuration((long) 0x0);
    Animator rTranslationAnimator = ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] { rTranslation }).setDuration(100L);
    set.play(elevationAnimator).with(rTranslationAnimator);
    set.setInterpolator(d.w);
    return set;
  }

  /**
   * StateListAnimator runs the first added set whose state matches, so the order of the addState
   * calls sets priority, from d.x down to d.C.
   */
  @Override
  public final void h(float targetElevation, float targetTranslationZ, float pressedTranslationZ) {
    StateListAnimator stateListAnimator;
    int i = Build.VERSION.SDK_INT;
    FloatingActionButton r = this.r;
    if (i == 21) {
      r.refreshDrawableState();
    } else {
      stateListAnimator = new StateListAnimator();
      AnimatorSet stateSet = createElevationAnimator(targetElevation, pressedTranslationZ);
      stateListAnimator.addState(d.x, stateSet);
      stateSet = createElevationAnimator(targetElevation, targetTranslationZ);
      stateListAnimator.addState(d.y, stateSet);
      stateSet = createElevationAnimator(targetElevation, targetTranslationZ);
      stateListAnimator.addState(d.z, stateSet);
      stateSet = createElevationAnimator(targetElevation, targetTranslationZ);
      stateListAnimator.addState(d.A, stateSet);
      // On API 22 to 24 an extra 100 ms step animates translationZ to the value read when h runs,
      // before it drops to 0, so this set lasts 200 ms instead of 100.
      stateSet = new AnimatorSet();
      java.util.ArrayList sequence = new ArrayList();
      sequence.add(ObjectAnimator.ofFloat(r, "elevation", new float[] { targetElevation }).setDuration((long) 0x0));
      if (i >= 22 && i <= 24) {
        sequence.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] { r.getTranslationZ() }).setDuration((long)100));
      }
      sequence.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[] { 0.0F }).setDuration((long)100));
      stateSet.playSequentially((Animator[]) sequence.toArray(new Animator[0]));
      stateSet.setInterpolator(d.w);
      stateListAnimator.addState(d.B, stateSet);
      stateSet = createElevationAnimator(0.0F, 0.0F);
      stateListAnimator.addState(d.C, stateSet);
      r.setStateListAnimator(stateListAnimator);
    }
    if (shouldAddPadding()) {
      l();
      throw null;
    }
  }

  /**
   * Mirrors d(Rect): compat padding, or b together with a negative size dimension.
   */
  public final boolean shouldAddPadding() {
    return s.isCompatPaddingEnabled() || (b && getSizeDimension() < 0);
  }
}
