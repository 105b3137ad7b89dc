/*
 * Shows a password dialog for a scanned network. invoke builds a WiFiConnectDialog on the
 * fragment's host activity and stores the scan result in it. Its onConnect is set to a
 * ConnectWithPasswordAction, which takes the scan result and the typed password and starts the
 * connection.
 */
package app.speedtest;

import android.net.wifi.ScanResult;

import com.lxj.xpopup.core.PopupInfo;
import com.lemon.wifiapp.dialog.WiFiConnectDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowConnectDialogAction extends Lambda implements Function1 {
    public final WifiFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        ScanResult scanResult = (ScanResult) obj;
        Intrinsics.checkNotNullParameter(scanResult, "scanResult");
        WifiFragment wifiFragment = this.fragment;
        wifiFragment.getClass();
        WiFiConnectDialog wiFiConnectDialog = new WiFiConnectDialog(wifiFragment.getHostActivity());
        wiFiConnectDialog.scanResult = scanResult;
        wiFiConnectDialog.onConnect = new ConnectWithPasswordAction(wifiFragment);
        wifiFragment.getHostActivity();
        PopupInfo dialogStyle = new PopupInfo();
        // -16777216 is 0xFF000000, opaque black, used for the navigation bar while the popup
        // shows.
        dialogStyle.navigationBarColor = -16777216;
        wiFiConnectDialog.popupInfo = dialogStyle;
        wiFiConnectDialog.show();
        return Unit.INSTANCE;
    }

    public ShowConnectDialogAction(WifiFragment wifiFragment) {
        super(1);
        this.fragment = wifiFragment;
    }
}
