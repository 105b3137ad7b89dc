package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * The shadow and padding base of a floating action button that app.fab.ElevationFabImpl extends
 * (material keeps its own, FloatingActionButtonImpl, package-private), under the names that the
 * copy uses: r the button, s its shadow delegate, b ensureMinTouchTargetSize, d_3 the elevation,
 * e and f the hovered/focused and pressed translationZ, l the rotation last seen. Methods:
 * d(Rect) padding, c() elevation, f() shadow changed, g(int[]) drawable state changed,
 * h(...) elevations changed, j() jump to current state, k() rotation changed, l() update padding,
 * e() a hook that does nothing here. Statics: w the elevation interpolator, x to C the state sets.
 */
public abstract class d {
    public static final TimeInterpolator w = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
    public static final int[] x = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] y = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] z = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] A = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] B = {android.R.attr.state_enabled};
    public static final int[] C = {};

    public final FloatingActionButton r;
    public final ShadowViewDelegate s;
    public boolean b;
    public float d_3;
    public float e;
    public float f;
    public float l;

    public d(FloatingActionButton button, ShadowViewDelegate shadowViewDelegate) {
        this.r = button;
        this.s = shadowViewDelegate;
    }

    /** Padding around the button's content; none by default. */
    public void d(Rect rect) {
        rect.set(0, 0, 0, 0);
    }

    public float c() {
        return d_3;
    }

    public void e() {
    }

    public void f() {
    }

    public void g(int[] state) {
    }

    public void h(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    }

    public void j() {
    }

    public void k() {
    }

    /** Hands the padding of d(Rect) to the shadow delegate. */
    public void l() {
        Rect rect = new Rect();
        d(rect);
        s.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /** The button's size in pixels (FloatingActionButton keeps its getter package-private). */
    protected int getSizeDimension() {
        return r.getSizeDimension();
    }
}
