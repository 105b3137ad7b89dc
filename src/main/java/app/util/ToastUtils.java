package app.util;

import android.content.Context;
import android.widget.Toast;

import app.locator.ServiceLocator;

/**
 * Shows a short toast through the application context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Toast.makeText((Context) ServiceLocator.get("application"), text, Toast.LENGTH_SHORT).show();
    }
}
