package app.speedtest;

import android.net.wifi.ScanResult;

import app.wifi.connect.WifiConnector;

/**
 * Called with the chosen network and the typed password.
 */
public final class ConnectWithPasswordAction extends p4.h implements o4.p_2 {
    public final WifiFragment fragment;

    @Override
    public final Object h(Object scanResult, Object pwd) {
        ScanResult scanResult2 = (ScanResult) scanResult;
        String str = (String) pwd;
        p4.g_2.e(scanResult2, "scanResult");
        p4.g_2.e(str, "pwd");
        WifiFragment wifiFragment = this.fragment;
        // A new connector is made for each attempt, so nothing from an earlier attempt carries
        // over.
        WifiConnector wifiConnector = new WifiConnector(wifiFragment.getHostActivity());
        wifiConnector.ssid = scanResult2.SSID;
        wifiConnector.password = str;
        // 15000 ms is 15 seconds.
        wifiConnector.timeoutMs = 15000L;
        wifiConnector.callback = new WifiConnectCallback(wifiFragment);
        wifiConnector.connect();
        return f4.g_2.a;
    }

    public ConnectWithPasswordAction(WifiFragment wifiFragment) {
        super(2);
        this.fragment = wifiFragment;
    }
}
