package app.util;

import java.util.Locale;

/**
 * The number of a rate text, with two decimals: 12.345 gives "12.35".
 */
public final class SpeedFormatter {

    private SpeedFormatter() {
    }

    public static String format(double rate) {
        return String.format(Locale.US, "%.2f", rate);
    }
}
