package c3;

import android.net.wifi.ScanResult;

/**
 * Security of a scanned network, read from its capabilities.
 */
public final class WifiSecurityUtils {

    /** Checked in this order; a network with none of them is open. */
    private static final String[] TYPES = {"WEP", "PSK", "SAE", "EAP"};

    private WifiSecurityUtils() {
    }

    /** "WEP", "PSK", "SAE", "EAP" or "OPEN". */
    public static String getSecurityType(ScanResult scanResult) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        for (String type : TYPES) {
            if (capabilities.contains(type)) {
                return type;
            }
        }
        return "OPEN";
    }
}
