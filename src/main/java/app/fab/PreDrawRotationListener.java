/*
 * Checks the button's rotation before each draw and calls fab.k() only when it differs from the
 * value cached in fab.l; returning true lets the draw go ahead.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d;

public final class PreDrawRotationListener implements ViewTreeObserver.OnPreDrawListener {
  public final d fab;

  @Override
  public final boolean onPreDraw() {
    d fab = this.fab;
    float rotation = fab.r.getRotation();
    if (fab.l != rotation) {
      fab.l = rotation;
      fab.k();
    }
    return true;
  }

  public PreDrawRotationListener(d fab) {
    this.fab = fab;
  }
}
