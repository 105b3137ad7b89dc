/*
 * Runs when the Wi-Fi connect dialog is closed through dismissWith, and passes the chosen
 * network's scan result and the entered password to the dialog's onConnect callback. The password
 * is held as a CharSequence and turned into a String only when the call is made. Nothing happens
 * if onConnect is null.
 */
package app.wifi.callbacks;

import android.net.wifi.ScanResult;

import com.lemon.wifiapp.dialog.WiFiConnectDialog;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WiFiConnectResultRunnable implements Runnable {
    public final WiFiConnectDialog dialog;
    public final ScanResult scanResult;
    /**
     * When WiFiConnectSubmitHandler builds this runnable, the value is the trimmed, non-empty text
     * from the password field.
     */
    public final CharSequence password;

    public WiFiConnectResultRunnable(WiFiConnectDialog wiFiConnectDialog, ScanResult scanResult, CharSequence charSequence) {
        this.dialog = wiFiConnectDialog;
        this.scanResult = scanResult;
        this.password = charSequence;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WiFiConnectDialog wiFiConnectDialog = this.dialog;
        Intrinsics.checkNotNullParameter(wiFiConnectDialog, "this$0");
        ScanResult scanResult = this.scanResult;
        Intrinsics.checkNotNullParameter(scanResult, "$scanResult");
        Function2 function2 = wiFiConnectDialog.onConnect;
        if (function2 != null) {
            function2.invoke(scanResult, this.password.toString());
        }
    }
}
