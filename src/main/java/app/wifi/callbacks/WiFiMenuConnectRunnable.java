package app.wifi.callbacks;

import android.net.wifi.ScanResult;

import com.lemon.wifiapp.dialog.WiFiMenuDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handed to dismissWith by WiFiMenuConnectClickHandler. It passes the chosen scan result to
 * onConnect, and does nothing if onConnect is null.
 */
public final class WiFiMenuConnectRunnable implements Runnable {
    public final WiFiMenuDialog dialog;
    public final ScanResult scanResult;

    public WiFiMenuConnectRunnable(WiFiMenuDialog wiFiMenuDialog, ScanResult scanResult) {
        this.dialog = wiFiMenuDialog;
        this.scanResult = scanResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WiFiMenuDialog wiFiMenuDialog = this.dialog;
        Intrinsics.checkNotNullParameter(wiFiMenuDialog, "this$0");
        ScanResult scanResult = this.scanResult;
        Intrinsics.checkNotNullParameter(scanResult, "$scanResult");
        Function1 function1 = wiFiMenuDialog.onConnect;
        if (function1 != null) {
            function1.invoke(scanResult);
        }
    }
}
