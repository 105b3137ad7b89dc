/*
 * When invoked, stops the pull-to-refresh animation on the fragment's WiFi scan screen by calling
 * finishRefresh on the binding's refreshLayout, and returns Unit as a no-argument Kotlin function.
 */
package app.speedtest;

import app.databinding.FragmentWifiScanBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideLoadingAction extends Lambda implements Function0 {
    public final WifiFragment fragment;

    @Override
    public final Object invoke() {
        ((FragmentWifiScanBinding) this.fragment.getBinding()).refreshLayout.finishRefresh();
        return Unit.INSTANCE;
    }

    public HideLoadingAction(WifiFragment wifiFragment) {
        super(0);
        this.fragment = wifiFragment;
    }
}
