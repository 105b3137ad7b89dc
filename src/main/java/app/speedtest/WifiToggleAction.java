package app.speedtest;

import app.databinding.FragmentWifiScanBinding;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiStatusHelper;

public final class WifiToggleAction extends p4.h implements o4.a_2 {
    public final WifiFragment fragment;

    @Override
    public final Object d() {
        WifiFragment wifiFragment = this.fragment;
        // When Wi-Fi is on, one connector is built just to read the state and a second one scans,
        // sending results to the fragment. When off, the loading view is hidden and the adapter
        // gets null.
        if (WifiStatusHelper.isEnabled(new WifiConnector(wifiFragment.getHostActivity()).enabled)) {
            WifiConnector wifiConnector = new WifiConnector(wifiFragment.getHostActivity());
            wifiConnector.scanResultsListener = new WifiScanResultsListener(wifiFragment);
            wifiConnector.connect();
        } else {
            ((FragmentWifiScanBinding) wifiFragment.getBinding()).loadingView.h();
            wifiFragment.getAdapter().r();
            wifiFragment.getAdapter().s(null);
        }
        return f4.g_2.a;
    }

    public WifiToggleAction(WifiFragment wifiFragment) {
        super(0);
        this.fragment = wifiFragment;
    }
}
