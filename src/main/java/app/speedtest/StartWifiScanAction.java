package app.speedtest;

import c3.WifiConnector;
import app.base.ui.FragmentHostActivity;

public final class StartWifiScanAction extends p4.h implements o4.a_2 {
    public StartWifiScanAction(WifiFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * The listener is set before startScan so that results from this scan reach the fragment. A
     * new connector is made on every call.
     */
    @Override
    public final Object d() {
        int index = WifiFragment.DEFAULT_INDEX;
        WifiFragment fragment = this.fragment;

        FragmentHostActivity context = fragment.getHostActivity();
        WifiConnector wifiConnector = new WifiConnector(context);

        wifiConnector.scanListener = new WifiScanResultsListener(fragment);
        wifiConnector.startScan();
        return f4.g_2.a;
    }

    public final WifiFragment fragment;
}
