/*
 * Supplies ripple colour lists and a check on view state sets. A null colour list becomes a single
 * transparent colour. On SDK 22 to 27 a warning is logged when the default colour is transparent
 * but the enabled-and-pressed colour is not. The state check needs the enabled state together with
 * a focused, pressed or hovered state.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class RippleColorUtils {

    public static final String TAG = RippleColorUtils.class.getSimpleName();

    /**
     * State set passed to getColorForState to read the colour a ripple uses while the view is
     * pressed.
     */
    public static final int[] ENABLED_PRESSED_STATES = {
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
    };

    /**
     * A non-null list is returned as the same instance, so this method only logs and never alters
     * the colours.
     */
    public static ColorStateList fixDefaultColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 22 && sdk <= 27) {
                // The fallback is Color.TRANSPARENT, so a list with no pressed entry reads alpha 0
                // here and logs nothing.
                if (Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATES, Color.TRANSPARENT)) != 0) {
                    Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
                }
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * Order is ignored: {pressed, enabled} gives true, {pressed} alone gives false, and an empty
     * array gives false.
     */
    public static boolean hasEnabledAndActiveState(int[] stateSet) {
        boolean hasEnabledState = false;
        boolean hasStatefulState = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                hasEnabledState = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                hasStatefulState = true;
            }
        }
        return hasEnabledState && hasStatefulState;
    }

}
