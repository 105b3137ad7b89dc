/*
 * Click handler for a text button in the Wi-Fi connect dialog. It closes the dialog with a plain
 * dismiss, so no follow-up runnable runs and onConnect is not called.
 */
package app.wifi.callbacks;

import com.lemon.wifiapp.dialog.WiFiConnectDialog;
import com.noober.background.view.BLTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WiFiConnectCloseHandler extends Lambda implements Function1 {
    public final WiFiConnectDialog dialog;

    public WiFiConnectCloseHandler(WiFiConnectDialog wiFiConnectDialog) {
        super(1);
        this.dialog = wiFiConnectDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((BLTextView) obj, "it");
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
