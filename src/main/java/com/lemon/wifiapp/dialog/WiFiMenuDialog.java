/*
 * Bottom sheet of actions for one scanned network. onCreate binds the cancel, connect, title and
 * info views, throwing NullPointerException with the first missing ID, and always wires cancel.
 * Only when scanResult is set does it show the SSID with a signal-strength icon. It then makes the
 * connect entry visible if WifiConnector reports a connection to that SSID, and wires connect and
 * details handlers that each receive this dialog and that scan result. onConnect and onDetails are
 * not invoked within this class.
 */
package com.lemon.wifiapp.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fastfish.wifiapp.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.noober.background.view.BLConstraintLayout;

import app.base.ui.FragmentHostActivity;
import app.wifi.callbacks.WiFiMenuCloseHandler;
import app.wifi.callbacks.WiFiMenuConnectClickHandler;
import app.wifi.callbacks.WiFiMenuDetailsClickHandler;
import databinding.WiFiMenuDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.flow.ViewUtils;
import connector.WifiConnector;

public final class WiFiMenuDialog extends BottomPopupView {

    /**
     * Null until onCreate succeeds.
     */
    public WiFiMenuDialogBinding binding;

    /**
     * Optional callback taking a ScanResult; not invoked within this class.
     */
    @Nullable
    public Function1<? super ScanResult, Unit> onConnect;

    /**
     * Optional callback taking a ScanResult; not invoked within this class.
     */
    @Nullable
    public Function1<? super ScanResult, Unit> onDetails;

    /**
     * Read once in onCreate(). When it is null, only the cancel entry gets a handler, and the title,
     * icon, connect and details entries are left unbound.
     */
    @Nullable
    public ScanResult scanResult;

    public WiFiMenuDialog (@NonNull FragmentHostActivity context) {
        super(context);
    }

    @Override
    public int getImplLayoutId () {
        // The root of this layout must be a BLConstraintLayout, because onCreate casts the
        // inflated view to it.
        return R.layout.layout_wifi_menu_dialog;
    }

    @Override
    public final void onCreate () {
        View popupImplView = this.getPopupImplView();
        // The lookup order is tvCancel, tvConnectWiFi, tvTitle, tvWiFiInfo. missingId is set
        // before each step, so the throw names the first view that was not found.
        int missingId = R.id.tvCancel;
        AppCompatTextView cancelView = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvCancel, popupImplView);
        if (cancelView != null) {
            missingId = R.id.tvConnectWiFi;
            AppCompatTextView connectView = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvConnectWiFi, popupImplView);
            if (connectView != null) {
                missingId = R.id.tvTitle;
                AppCompatTextView titleView = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvTitle, popupImplView);
                if (titleView != null) {
                    missingId = R.id.tvWiFiInfo;
                    AppCompatTextView infoView = (AppCompatTextView) ViewUtils.findChildViewById(R.id.tvWiFiInfo, popupImplView);
                    if (infoView != null) {
                        WiFiMenuDialogBinding binding = new WiFiMenuDialogBinding((BLConstraintLayout) popupImplView, cancelView, connectView, titleView, infoView);
                        this.binding = binding;

                        ViewUtils.setOnClickListener(cancelView, new WiFiMenuCloseHandler(this));

                        // Read into a local once, so the rest of onCreate uses the same result
                        // even if the field is reassigned meanwhile.
                        ScanResult result = this.scanResult;
                        if (result != null) {
                            this.binding.tvTitle.setText(result.SSID);

                            // 立即连接菜单
                            Context context = this.getContext();
                            // A new WifiConnector is built on each onCreate from the dialog's
                            // context. This code only ever makes the connect entry visible and
                            // never hides it, so any other visibility comes from the layout.
                            WifiConnector wifiConnector = new WifiConnector(context);
                            if (wifiConnector.isConnectedTo(result.SSID)) {
                                AppCompatTextView tvConnectWiFi = this.binding.tvConnectWiFi;
                                ViewUtils.setVisible(tvConnectWiFi, true);
                            }

                            // signal strength on a 0..99 scale picks one of four icons
                            int level = WifiManager.calculateSignalLevel(result.level, 100);
                            // Thresholds are checked from the top down. For example, a level of 60
                            // fails >= 75, passes >= 50 and picks icon_wifi_level_3, while 24
                            // fails all three and gets icon_wifi_level_1.
                            Integer iconRes = level >= 75 ? R.drawable.icon_wifi_level_4 : (level >= 50 ? R.drawable.icon_wifi_level_3 : (level >= 25 ? R.drawable.icon_wifi_level_2 : R.drawable.icon_wifi_level_1));
                            AppCompatTextView tvTitle = this.binding.tvTitle;
                            Drawable drawable;
                            if (iconRes != null) {
                                int resId = iconRes;
                                Context titleContext = tvTitle.getContext();
                                drawable = ContextCompat.getDrawable(titleContext, resId);
                            } else {
                                drawable = null;
                            }

                            // Puts the icon on the right of the title at its intrinsic size and
                            // clears any left, top and bottom compound drawables.
                            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                            WiFiMenuDialogBinding binding1 = this.binding;
                            // The handler is given the ScanResult object read above, together with
                            // this dialog.
                            WiFiMenuConnectClickHandler handler = new WiFiMenuConnectClickHandler(this, result);

                            ViewUtils.setOnClickListener(binding1.tvConnectWiFi, handler);
                            binding1 = this.binding;
                            WiFiMenuDetailsClickHandler handler1 = new WiFiMenuDetailsClickHandler(this, result);

                            ViewUtils.setOnClickListener(binding1.tvWiFiInfo, handler1);
                        }
                        return;
                    }
                }
            }
        }
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        // Every failed lookup ends here with the resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
