/*
 * Detail screen for one scanned WiFi network. The constructor sets up a lazy read of the
 * ScanResult stored in the arguments under extra_scan_result. createBinding inflates
 * fragment_wifi_info and checks that the required views are present. onLazyInitView then fills in
 * the name, a 0 to 99 signal percentage and the security type. When no scan result was passed, the
 * labels keep what the layout defines.
 */
package app.speedtest;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseSwipeBackFragment;
import app.databinding.FragmentWifiInfoBinding;
import app.flow.ViewUtils;
import c3.WifiSecurityUtils;
import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.TitleBar;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WifiInfoFragment extends BaseSwipeBackFragment {
    /**
     * Holds the scan result, resolved on the first getValue(); it is null when there are no
     * arguments or nothing under the key.
     */
    public final Lazy scanResult$delegate;

    public WifiInfoFragment() {
        // Reads the scan result passed in the fragment arguments
        final class ScanResultInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // getArguments() is read only when invoke() runs, never in the constructor, where no
                // arguments are attached yet.
                Bundle bundle = WifiInfoFragment.this.getArguments();
                // A missing bundle or key yields null, which onLazyInitView treats as nothing to
                // show.
                return bundle != null ? (ScanResult) bundle.getParcelable("extra_scan_result") : null;
            }

            ScanResultInitializer() {
                super(0);
            }
        }
        ScanResultInitializer initializer = new ScanResultInitializer();
        // LazyKt.lazy uses the synchronized mode, so the initializer runs only once even across
        // threads.
        scanResult$delegate = LazyKt.lazy(initializer);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to viewGroup; the root is handed back inside the binding.
        View view = layoutInflater.inflate(R.layout.fragment_wifi_info, viewGroup, false);
        // i always holds the ID of the view being checked, so the exception below can name the
        // first one that is missing.
        int i = R.id.titleBar;
        TitleBar titleBar = (TitleBar) ViewUtils.findChildViewById(R.id.titleBar, view);
        if (titleBar != null) {
            i = R.id.tvWiFiLevel;
            AppCompatTextView tvWiFiLevel = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvWiFiLevel, view);
            if (tvWiFiLevel != null) {
                i = R.id.tvWiFiLevelTitle;
                // Title labels and background views are only checked for presence; the binding
                // keeps just the title bar and three value labels.
                if ((AppCompatTextView) ViewUtils.findChildViewById(R.id.tvWiFiLevelTitle, view) != null) {
                    i = R.id.tvWiFiName;
                    AppCompatTextView tvWiFiName = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvWiFiName, view);
                    if (tvWiFiName != null) {
                        i = R.id.tvWiFiSecurity;
                        AppCompatTextView tvWiFiSecurity = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvWiFiSecurity, view);
                        if (tvWiFiSecurity != null) {
                            i = R.id.tvWiFiSecurityTitle;
                            if ((AppCompatTextView) ViewUtils.findChildViewById(R.id.tvWiFiSecurityTitle, view) != null) {
                                i = R.id.viewWiFiLevelBg;
                                if (ViewUtils.findChildViewById(R.id.viewWiFiLevelBg, view) != null) {
                                    i = R.id.viewWiFiNameBg;
                                    if (ViewUtils.findChildViewById(R.id.viewWiFiNameBg, view) != null) {
                                        i = R.id.viewWiFiSecurityBg;
                                        if (ViewUtils.findChildViewById(R.id.viewWiFiSecurityBg, view) != null) {
                                            return new FragmentWifiInfoBinding((ConstraintLayout) view, titleBar,
                                                    tvWiFiLevel, tvWiFiName, tvWiFiSecurity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns that ID into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final TitleBar getTitleBar() {
        TitleBar titleBar = ((FragmentWifiInfoBinding) getBinding()).titleBar;
        Intrinsics.checkNotNullExpressionValue(titleBar, "binding.titleBar");
        return titleBar;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onLazyInitView(Bundle bundle) {
        super.onLazyInitView(bundle);
        ScanResult scanResult = (ScanResult) this.scanResult$delegate.getValue();
        if (scanResult != null) {
            ((FragmentWifiInfoBinding) getBinding()).tvWiFiName.setText(scanResult.SSID);
            // calculateSignalLevel maps RSSI to 0 to 99: -100 dBm or lower gives 0, -55 or higher
            // gives 99, with a linear scale in between. For example, -70 dBm gives (30 × 99) / 45
            // = 66, shown as "66%".
            int calculateSignalLevel = WifiManager.calculateSignalLevel(scanResult.level, 100);
            ((FragmentWifiInfoBinding) getBinding()).tvWiFiLevel.setText(calculateSignalLevel + "%");
            // Read from the capabilities: a WPA/WPA2 passphrase network shows WPA, any other its
            // type ("WEP", "SAE", "EAP" or "OPEN").
            String securityType = WifiSecurityUtils.getSecurityType(scanResult);
            ((FragmentWifiInfoBinding) getBinding()).tvWiFiSecurity.setText(securityType.equals("PSK") ? "WPA" : securityType);
        }
    }
}
