/*
 * Shows a password prompt titled with a network's SSID. onCreate looks up the password field, the
 * eye frame and icon, and the cancel, confirm and title views, then stores them in a
 * WiFiConnectDialogBinding. If any lookup fails, it throws NullPointerException naming the first
 * ID not found. Cancel, confirm and the eye frame each get a handler constructed with this dialog,
 * through which the binding, scanResult and onConnect are reachable.
 */
package com.lemon.wifiapp.dialog;

import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fastfish.wifiapp.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

import app.base.ui.FragmentHostActivity;
import app.wifi.callbacks.PasswordVisibilityToggleHandler;
import app.wifi.callbacks.WiFiConnectCloseHandler;
import app.wifi.callbacks.WiFiConnectSubmitHandler;
import databinding.WiFiConnectDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import screen.ScreenUtils;
import app.flow.ViewUtils;

/**
 * Centered password prompt for one scanned network. Confirm, cancel and the password visibility
 * toggle get their handlers in onCreate().
 */
public final class WiFiConnectDialog extends CenterPopupView {

    /**
     * Assigned in a static initializer rather than inline, so it is not a compile-time constant
     * and reads go through the field.
     */
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Null until onCreate succeeds; the handlers built there receive the dialog, not the binding.
     */
    public WiFiConnectDialogBinding binding;

    /**
     * Optional callback taking a ScanResult and a String; nothing in this class invokes it.
     */
    @Nullable
    public Function2<? super ScanResult, ? super String, Unit> onConnect;

    /**
     * Read once in onCreate() to set the title, so it must be assigned before the popup binds.
     */
    @Nullable
    public ScanResult scanResult;

    public WiFiConnectDialog (@NonNull FragmentHostActivity context) {
        super(context);
    }

    @Override
    public int getMaxWidth () {
        // Uses the full screen width, unlike the agreement popup, which is narrowed to a fraction.
        return ScreenUtils.getScreenWidth(this.getContext());
    }

    @Override
    public int getImplLayoutId () {
        // The root of this layout must be a BLConstraintLayout, as onCreate casts the inflated
        // view to it.
        return R.layout.layout_wifi_connect_dialog;
    }

    @Override
    public final void onCreate () {
        View popupImplView = this.getPopupImplView();
        // The lookup order is etPwd, flEye, ivEye, tvCancel, tvConfirm, tvTitle. missingId is
        // updated before each step, so the throw below names the first view found missing.
        int missingId = R.id.etPwd;
        BLEditText pwdView = (BLEditText) ViewUtils.findChildViewById(R.id.etPwd, popupImplView);
        if (pwdView != null) {
            missingId = R.id.flEye;
            FrameLayout eyeFrame = (FrameLayout) ViewUtils.findChildViewById(R.id.flEye, popupImplView);
            if (eyeFrame != null) {
                missingId = R.id.ivEye;
                BLImageView eyeView = (BLImageView) ViewUtils.findChildViewById(R.id.ivEye, popupImplView);
                if (eyeView != null) {
                    missingId = R.id.tvCancel;
                    BLTextView cancelView = (BLTextView) ViewUtils.findChildViewById(R.id.tvCancel, popupImplView);
                    if (cancelView != null) {
                        missingId = R.id.tvConfirm;
                        BLTextView confirmView = (BLTextView) ViewUtils.findChildViewById(R.id.tvConfirm, popupImplView);
                        if (confirmView != null) {
                            missingId = R.id.tvTitle;
                            AppCompatTextView titleView = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvTitle, popupImplView);
                            if (titleView != null) {
                                // A root of another type throws ClassCastException here instead of
                                // the NullPointerException below.
                                WiFiConnectDialogBinding binding = new WiFiConnectDialogBinding((BLConstraintLayout) popupImplView, pwdView, eyeFrame, eyeView, cancelView, confirmView, titleView);
                                this.binding = binding;
                                ScanResult result = this.scanResult;
                                // The SSID is shown as ScanResult holds it; with a null scanResult
                                // the title keeps its layout text and no error is raised.
                                if (result != null) binding.tvTitle.setText(result.SSID);

                                binding = this.binding;
                                WiFiConnectCloseHandler handler = new WiFiConnectCloseHandler(this);
                                ViewUtils.setOnClickListener(binding.tvCancel, handler);

                                binding = this.binding;
                                WiFiConnectSubmitHandler handler1 = new WiFiConnectSubmitHandler(this);
                                ViewUtils.setOnClickListener(binding.tvConfirm, handler1);

                                binding = this.binding;
                                PasswordVisibilityToggleHandler handler2 = new PasswordVisibilityToggleHandler(this);
                                // The listener is attached to the FrameLayout around the eye icon,
                                // not to the icon, so a tap anywhere in the frame reaches the
                                // toggle handler.
                                ViewUtils.setOnClickListener(binding.flEye, handler2);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        // Every failed lookup ends here with the resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
