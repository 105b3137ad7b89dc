package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.locator.ServiceLocator;

/**
 * Shows a short toast through the application context, on the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ((Handler) ServiceLocator.get("handler")).post(() -> show(text));
            return;
        }
        Toast.makeText((Context) ServiceLocator.get("application"), text, Toast.LENGTH_SHORT).show();
    }
}
