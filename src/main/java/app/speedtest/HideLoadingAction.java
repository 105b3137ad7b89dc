package app.speedtest;

import app.databinding.FragmentWifiScanBinding;

/**
 * Hides the scan screen's loading view when called.
 */
public final class HideLoadingAction extends p4.h implements o4.a_2 {
    public final WifiFragment fragment;

    @Override
    public final Object d() {
        int i = WifiFragment.DEFAULT_INDEX;
        ((FragmentWifiScanBinding) this.fragment.getBinding()).loadingView.h();
        return f4.g_2.a;
    }

    public HideLoadingAction(WifiFragment wifiFragment) {
        super(0);
        this.fragment = wifiFragment;
    }
}
