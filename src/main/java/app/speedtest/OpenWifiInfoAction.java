package app.speedtest;

import android.net.wifi.ScanResult;

import app.base.ui.BaseBindingFragment;

public final class OpenWifiInfoAction extends p4.h implements o4.l_2 {
    public final WifiFragment fragment;

    @Override
    public final Object k(Object obj) {
        ScanResult scanResult = (ScanResult) obj;
        p4.g_2.e(scanResult, "scanResult");
        WifiInfoFragment wifiInfoFragment = new WifiInfoFragment();
        // The key must match the one WifiInfoFragment reads, or its views stay unfilled.
        a5.f_2.K(wifiInfoFragment, new f4.c_2<>("extra_scan_result", scanResult));
        BaseBindingFragment.launchFragment(fragment, wifiInfoFragment);
        return f4.g_2.a;
    }

    public OpenWifiInfoAction(WifiFragment wifiFragment) {
        super(1);
        this.fragment = wifiFragment;
    }
}
