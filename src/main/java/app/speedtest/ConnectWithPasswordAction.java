/*
 * Connects to a scanned network with a given password. invoke builds a WifiConnector on the
 * fragment's host activity and sets the SSID from the scan result, the password and a timeout. It
 * then attaches a WifiConnectCallback that reports back to the same fragment and starts the
 * connector.
 */
package app.speedtest;

import android.net.wifi.ScanResult;

import connector.WifiConnector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectWithPasswordAction extends Lambda implements Function2 {
    public final WifiFragment fragment;

    @Override
    public final Object invoke(Object scanResult, Object pwd) {
        ScanResult scanResult2 = (ScanResult) scanResult;
        String str = (String) pwd;
        Intrinsics.checkNotNullParameter(scanResult2, "scanResult");
        Intrinsics.checkNotNullParameter(str, "pwd");
        WifiFragment wifiFragment = this.fragment;
        WifiConnector wifiConnector = new WifiConnector(wifiFragment.getHostActivity());
        wifiConnector.ssid = scanResult2.SSID;
        wifiConnector.password = str;
        // 15000 ms is 15 seconds.
        wifiConnector.timeoutMillis = 15000L;
        wifiConnector.callback = new WifiConnectCallback(wifiFragment);
        wifiConnector.startScan();
        return Unit.INSTANCE;
    }

    public ConnectWithPasswordAction(WifiFragment wifiFragment) {
        super(2);
        this.fragment = wifiFragment;
    }
}
