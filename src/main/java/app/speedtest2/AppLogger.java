package app.speedtest2;

import android.util.Log;

/**
 * Debug log of the app under the tag "wifiapp".
 */
public final class AppLogger {

    private static final String TAG = "wifiapp";

    private AppLogger() {
    }

    public static void log(String message, Throwable error) {
        Log.d(TAG, String.valueOf(message), error);
    }

    public static void iii(String message) {
        Log.i(TAG, message);
    }
}
