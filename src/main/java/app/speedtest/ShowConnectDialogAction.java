package app.speedtest;

import android.net.wifi.ScanResult;

import app.dialog.DialogStyle;
import com.lemon.wifiapp.dialog.WiFiConnectDialog;

/**
 * Opens a connect dialog for a tapped network. The password entered there goes to
 * ConnectWithPasswordAction.
 */
public final class ShowConnectDialogAction extends p4.h implements o4.l_2 {
    public final WifiFragment fragment;

    @Override
    public final Object k(Object obj) {
        ScanResult scanResult = (ScanResult) obj;
        p4.g_2.e(scanResult, "scanResult");
        int i = WifiFragment.DEFAULT_INDEX;
        WifiFragment wifiFragment = this.fragment;
        wifiFragment.getClass();
        WiFiConnectDialog wiFiConnectDialog = new WiFiConnectDialog(wifiFragment.getHostActivity());
        wiFiConnectDialog.scanResult = scanResult;
        wiFiConnectDialog.onConnect = new ConnectWithPasswordAction(wifiFragment);
        wifiFragment.getHostActivity();
        DialogStyle dialogStyle = new DialogStyle();
        // -16777216 is 0xFF000000, which is opaque black as an ARGB color int.
        dialogStyle.color = -16777216;
        wiFiConnectDialog.style = dialogStyle;
        wiFiConnectDialog.show();
        return f4.g_2.a;
    }

    public ShowConnectDialogAction(WifiFragment wifiFragment) {
        super(1);
        this.fragment = wifiFragment;
    }
}
