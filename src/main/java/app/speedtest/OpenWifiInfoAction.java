/*
 * Opens the detail screen for one scanned network. invoke wraps the ScanResult in a bundle under
 * extra_scan_result, sets that bundle as the arguments of a new WifiInfoFragment and launches it
 * from the owning WifiFragment.
 */
package app.speedtest;

import android.net.wifi.ScanResult;

import androidx.core.os.BundleKt;

import app.base.ui.BaseBindingFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenWifiInfoAction extends Lambda implements Function1 {
    public final WifiFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        ScanResult scanResult = (ScanResult) obj;
        Intrinsics.checkNotNullParameter(scanResult, "scanResult");
        WifiInfoFragment wifiInfoFragment = new WifiInfoFragment();
        // This key must match the one WifiInfoFragment reads back.
        wifiInfoFragment.setArguments(BundleKt.bundleOf(new Pair<>("extra_scan_result", scanResult)));
        BaseBindingFragment.launchFragment(fragment, wifiInfoFragment);
        return Unit.INSTANCE;
    }

    public OpenWifiInfoAction(WifiFragment wifiFragment) {
        super(1);
        this.fragment = wifiFragment;
    }
}
