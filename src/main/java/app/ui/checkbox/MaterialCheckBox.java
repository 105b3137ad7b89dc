/*
 * Check box that wraps its context with the Material CheckBox style and reads two styled
 * attributes: an explicit button tint and a flag for theme colours. When the flag is set and no
 * tint exists at attach time, or when setUseMaterialThemeColors(true) is called, it builds a
 * four-state ColorStateList from colorControlActivated, colorSurface and colorOnSurface, caches it
 * in tintList and applies it as the button tint.
 */
package app.ui.checkbox;

import app.flow.Logger;
import app.flow.ViewUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.material.theme.ThemeContextHelper;

import com.fastfish.wifiapp.R;

import resources.ResourceUtils;

import styling.ThemeAttributes;

public final class MaterialCheckBox extends AppCompatCheckBox {

    /**
     * Cached theme-colour tint, built on first need by getMaterialThemeColorsTintList and reused
     * afterwards.
     */
    public ColorStateList tintList;
    /**
     * Set from the styled attribute and by setUseMaterialThemeColors, then checked again in
     * onAttachedToWindow.
     */
    public boolean useMaterialThemeColors;

    /** ============================== Life Cycle ============================== */

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // Java requires the super call first, so the context is wrapped inline; getContext below
        // then returns the wrapped, themed context.
        super(
                ThemeContextHelper.wrap(
                        context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
                attrs,
                R.attr.checkboxStyle);

        Context themedContext = getContext();
        TypedArray array =
                ThemeAttributes.obtainStyledAttributes(themedContext, attrs, Logger.MATERIAL_CHECKBOX_ATTRS,
                        R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

        // Index 0 of MATERIAL_CHECKBOX_ATTRS is the button tint and index 1 the theme-colour flag;
        // an absent tint skips setButtonTintList.
        if (array.hasValue(0)) {
            setButtonTintList(ResourceUtils.getColorStateList(themedContext, array, 0));
        }

        // Defaults to false when the attribute is absent.
        useMaterialThemeColors = array.getBoolean(1, false);

        // After recycle the TypedArray must not be read again, so both values are taken first.
        array.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Deferred to attach so an explicit tint wins: theme colours apply only while no button
        // tint list is set.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /** ============================== Setter && Getter ============================== */

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint list to null rather than restoring any tint from XML.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    /** ============================== Pravite methods ============================== */

    private static final int ENABLED_CHECKED = 0;
    private static final int ENABLED_UNCHECKED = 1;
    private static final int DISABLED_CHECKED = 2;
    private static final int DISABLED_UNCHECKED = 3;

    // Alpha of the disabled state colors
    private static final float DISABLED_ALPHA = 0.38F;
    // Alpha of the enabled unchecked state color
    private static final float ENABLED_UNCHECKED_ALPHA = 0.54F;

    /**
     * Rows line up with the index constants above; a negative attribute means that state must be
     * absent, and ColorStateList uses the first row that matches.
     */
    public static final int[][] STATE_COMBINATIONS = {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once; later calls return the cached list even if the theme colours have since
        // changed.
        if (tintList == null) {
            int[] tintColors = new int[STATE_COMBINATIONS.length];
            int colorControlActivated = ViewUtils.resolveColor(R.attr.colorControlActivated, this);
            int colorSurface = ViewUtils.resolveColor(R.attr.colorSurface, this);
            int colorOnSurface = ViewUtils.resolveColor(R.attr.colorOnSurface, this);
            // Each slot is ViewUtils.layer of an alpha, colorSurface and a foreground: enabled
            // checked uses 1 with colorControlActivated, enabled unchecked 0.54 and both disabled
            // states 0.38 with colorOnSurface, so the two disabled states get the same colour.
            tintColors[ENABLED_CHECKED] =
                    ViewUtils.layer(1F, colorSurface, colorControlActivated);
            tintColors[ENABLED_UNCHECKED] =
                    ViewUtils.layer(ENABLED_UNCHECKED_ALPHA, colorSurface, colorOnSurface);
            tintColors[DISABLED_CHECKED] =
                    ViewUtils.layer(DISABLED_ALPHA, colorSurface, colorOnSurface);
            tintColors[DISABLED_UNCHECKED] =
                    ViewUtils.layer(DISABLED_ALPHA, colorSurface, colorOnSurface);
            tintList = new ColorStateList(STATE_COMBINATIONS, tintColors);
        }
        return tintList;
    }

}
