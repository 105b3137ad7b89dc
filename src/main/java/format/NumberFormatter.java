package format;

import java.text.DecimalFormat;

/**
 * Short number texts for the screens: at most two decimals and no trailing zeros, e.g. 75.0 gives
 * "75" and 3.876 gives "3.88".
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
