/*
 * Starts a WiFi scan for a WifiFragment, building a new WifiConnector on the host activity each
 * time it is invoked.
 */
package app.speedtest;

import connector.WifiConnector;
import app.base.ui.FragmentHostActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartWifiScanAction extends Lambda implements Function0 {
    public StartWifiScanAction(WifiFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        WifiFragment fragment = this.fragment;

        FragmentHostActivity context = fragment.getHostActivity();
        WifiConnector wifiConnector = new WifiConnector(context);

        // The listener is set before startScan(), so the connector already has it when the scan
        // begins.
        wifiConnector.scanResultsListener = new WifiScanResultsListener(fragment);
        wifiConnector.startScan();
        return Unit.INSTANCE;
    }

    public final WifiFragment fragment;
}
