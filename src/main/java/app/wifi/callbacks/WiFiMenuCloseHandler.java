/*
 * Click handler for a text item in the Wi-Fi menu dialog. It closes the menu with a plain dismiss,
 * unlike the connect and details items, so neither onConnect nor onDetails is called.
 */
package app.wifi.callbacks;

import androidx.appcompat.widget.AppCompatTextView;

import com.lemon.wifiapp.dialog.WiFiMenuDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WiFiMenuCloseHandler extends Lambda implements Function1 {
    public final WiFiMenuDialog dialog;

    public WiFiMenuCloseHandler(WiFiMenuDialog wiFiMenuDialog) {
        super(1);
        this.dialog = wiFiMenuDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((AppCompatTextView) obj, "it");
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
