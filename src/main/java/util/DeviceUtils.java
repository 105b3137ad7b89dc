package util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Device values that the info screen reads.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The full display height in pixels (system bars included), or -1 without a WindowManager. */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
