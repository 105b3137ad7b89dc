package t2;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * Order of the WiFi list: strongest signal first, then by SSID.
 */
public final class ScanResultComparator implements Comparator<Object> {

    @Override
    public int compare(Object first, Object second) {
        ScanResult a = (ScanResult) first;
        ScanResult b = (ScanResult) second;
        int bySignal = Integer.compare(b.level, a.level);
        return bySignal != 0 ? bySignal : a.SSID.compareTo(b.SSID);
    }
}
