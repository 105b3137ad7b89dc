/*
 * Checks the password typed into the Wi-Fi connect dialog when a text button is clicked. If it is
 * valid, the handler closes the dialog with dismissWith and a WiFiConnectResultRunnable that
 * carries the scan result and the trimmed password. With no scan result the click does nothing.
 * With an empty password, a toast asks for one and the dialog stays open.
 */
package app.wifi.callbacks;

import android.net.wifi.ScanResult;
import android.text.Editable;

import com.lemon.wifiapp.dialog.WiFiConnectDialog;
import com.noober.background.view.BLTextView;

import databinding.WiFiConnectDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.util.ToastUtils;

public final class WiFiConnectSubmitHandler extends Lambda implements Function1 {
    public final WiFiConnectDialog dialog;

    public WiFiConnectSubmitHandler(WiFiConnectDialog wiFiConnectDialog) {
        super(1);
        this.dialog = wiFiConnectDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((BLTextView) obj, "it");
        ScanResult scanResult = this.dialog.scanResult;
        if (scanResult != null) {
            WiFiConnectDialogBinding wiFiConnectBinding = this.dialog.binding;
            if (wiFiConnectBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Editable text = wiFiConnectBinding.etPwd.getText();
            // Trimming first makes input of only spaces count as empty: "   " trims to length 0,
            // so the toast is shown instead.
            CharSequence trim = text != null ? StringsKt.trim(text) : null;
            if (!(trim == null || trim.length() == 0)) {
                this.dialog.dismissWith(new WiFiConnectResultRunnable(this.dialog, scanResult, trim));
            } else {
                ToastUtils.show("请输入WiFi密码");
            }
        }
        return Unit.INSTANCE;
    }
}
