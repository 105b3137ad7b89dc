/*
 * Refreshes the WiFi list. When WiFi is on, invoke starts a scan whose results go to a
 * WifiScanResultsListener for the fragment. When WiFi is off, it stops the refresh animation,
 * turns on the adapter's state view and clears the list.
 */
package app.speedtest;

import app.databinding.FragmentWifiScanBinding;
import connector.WifiConnector;
import connector.WifiStatusHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WifiToggleAction extends Lambda implements Function0 {
    public final WifiFragment fragment;

    @Override
    public final Object invoke() {
        WifiFragment wifiFragment = this.fragment;
        if (WifiStatusHelper.isEnabled(new WifiConnector(wifiFragment.getHostActivity()).wifiManager)) {
            // A second connector is built for the scan; the first one was used only to read the
            // enabled state.
            WifiConnector wifiConnector = new WifiConnector(wifiFragment.getHostActivity());
            wifiConnector.scanResultsListener = new WifiScanResultsListener(wifiFragment);
            wifiConnector.startScan();
        } else {
            ((FragmentWifiScanBinding) wifiFragment.getBinding()).refreshLayout.finishRefresh();
            wifiFragment.getAdapter().setStateViewEnable(true);
            wifiFragment.getAdapter().submitList(null);
        }
        return Unit.INSTANCE;
    }

    public WifiToggleAction(WifiFragment wifiFragment) {
        super(0);
        this.fragment = wifiFragment;
    }
}
