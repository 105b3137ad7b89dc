/*
 * Switches the Wi-Fi password field between masked and plain text on each click of the eye
 * control. The eye view's selected state is the only record of which mode is active. The handler
 * reads that state, applies the opposite transformation to the field, moves the cursor to the end,
 * and then flips the flag so the next click undoes the change. The dialog's binding must be
 * initialized before any click, or each read throws an uninitialized-property exception.
 */
package app.wifi.callbacks;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.FrameLayout;

import com.lemon.wifiapp.dialog.WiFiConnectDialog;
import com.noober.background.view.BLEditText;

import databinding.WiFiConnectDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordVisibilityToggleHandler extends Lambda implements Function1 {
    public final WiFiConnectDialog dialog;

    public PasswordVisibilityToggleHandler(WiFiConnectDialog wiFiConnectDialog) {
        super(1);
        this.dialog = wiFiConnectDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((FrameLayout) obj, "it");
        WiFiConnectDialog wiFiConnectDialog = this.dialog;
        WiFiConnectDialogBinding wiFiConnectBinding = wiFiConnectDialog.binding;
        WiFiConnectDialogBinding wiFiConnectBinding2 = null;
        if (wiFiConnectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Selected means the password is currently shown in plain text
        boolean isSelected = wiFiConnectBinding.ivEye.isSelected();
        WiFiConnectDialogBinding wiFiConnectBinding3 = wiFiConnectDialog.binding;
        if (wiFiConnectBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        BLEditText bLEditText = wiFiConnectBinding3.etPwd;
        Intrinsics.checkNotNullExpressionValue(bLEditText, "mBinding.etPwd");
        // Example: when the eye is selected and the text is shown, PasswordTransformationMethod
        // masks it; when it is unselected, HideReturnsTransformationMethod reveals it.
        bLEditText.setTransformationMethod(isSelected ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Setting a transformation method can move the cursor, so it is put back after the last
        // character, for example at position 8 for an eight-character password.
        bLEditText.setSelection(bLEditText.length());
        WiFiConnectDialogBinding wiFiConnectBinding4 = wiFiConnectDialog.binding;
        if (wiFiConnectBinding4 != null) {
            wiFiConnectBinding2 = wiFiConnectBinding4;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Flipped only after the field is updated, because isSelected still holds the old state
        // that chose the transformation.
        wiFiConnectBinding2.ivEye.setSelected(!isSelected);
        return Unit.INSTANCE;
    }
}
