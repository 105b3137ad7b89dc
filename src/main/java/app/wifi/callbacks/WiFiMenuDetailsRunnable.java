package app.wifi.callbacks;

import android.net.wifi.ScanResult;

import com.lemon.wifiapp.dialog.WiFiMenuDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handed to dismissWith by WiFiMenuDetailsClickHandler. It passes the scan result to onDetails
 * rather than onConnect, and does nothing if onDetails is null.
 */
public final class WiFiMenuDetailsRunnable implements Runnable {
    public final WiFiMenuDialog dialog;
    public final ScanResult scanResult;

    public WiFiMenuDetailsRunnable(WiFiMenuDialog wiFiMenuDialog, ScanResult scanResult) {
        this.dialog = wiFiMenuDialog;
        this.scanResult = scanResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WiFiMenuDialog wiFiMenuDialog = this.dialog;
        Intrinsics.checkNotNullParameter(wiFiMenuDialog, "this$0");
        ScanResult scanResult = this.scanResult;
        Intrinsics.checkNotNullParameter(scanResult, "$scanResult");
        Function1 function1 = wiFiMenuDialog.onDetails;
        if (function1 != null) {
            function1.invoke(scanResult);
        }
    }
}
