package s2;

import android.graphics.drawable.Drawable;

/**
 * One launcher app that signal enhance checks: its package, label and icon.
 */
public final class AppEntry {
    public String packageName;
    public String label;
    public Drawable icon;
}
