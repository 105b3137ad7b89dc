package app.flow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.speedtest2.AppLogger;

/**
 * Small helpers shared by the screens: debug logging and hiding the soft keyboard.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        AppLogger.log(message, null);
    }

    /** Hides the soft keyboard of the activity's focused view, if any. */
    public static void hideSoftInput(Activity activity, Context context) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The attributes app.ui.checkbox.MaterialCheckBox reads: index 0 buttonTint, 1 useMaterialThemeColors. */
    public static final int[] MATERIAL_CHECKBOX_ATTRS = {
            com.fastfish.wifiapp.R.attr.buttonTint, com.fastfish.wifiapp.R.attr.useMaterialThemeColors
    };
}
