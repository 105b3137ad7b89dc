package styling;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/** Styled-attribute reading for app.ui.checkbox.MaterialCheckBox, done by material's ThemeEnforcement. */
public final class ThemeAttributes {

    private ThemeAttributes() {
    }

    /** Like Context.obtainStyledAttributes, after checking that the theme is a material one. */
    public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
    }
}
