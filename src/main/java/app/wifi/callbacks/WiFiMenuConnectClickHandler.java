package app.wifi.callbacks;

import android.net.wifi.ScanResult;

import androidx.appcompat.widget.AppCompatTextView;

import com.lemon.wifiapp.dialog.WiFiMenuDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Menu item click. It closes the menu through dismissWith, handing over a WiFiMenuConnectRunnable
 * that forwards the captured scan result to onConnect.
 */
public final class WiFiMenuConnectClickHandler extends Lambda implements Function1 {
    public final ScanResult scanResult;
    public final WiFiMenuDialog dialog;

    public WiFiMenuConnectClickHandler(WiFiMenuDialog wiFiMenuDialog, ScanResult scanResult) {
        super(1);
        this.scanResult = scanResult;
        this.dialog = wiFiMenuDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((AppCompatTextView) obj, "it");
        this.dialog.dismissWith(new WiFiMenuConnectRunnable(this.dialog, this.scanResult));
        return Unit.INSTANCE;
    }
}
