/*
 * Holds the four text views of one network's menu, each set once by the constructor, and returns
 * their BLConstraintLayout from getRoot.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;

/**
 * View binding of layout_wifi_menu_dialog (the menu of one network).
 */
public final class WiFiMenuDialogBinding implements ViewBinding {

    private final BLConstraintLayout rootView;

    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvConnectWiFi;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvWiFiInfo;

    /**
     * Parameters come in field order and are stored unchanged. All four are AppCompatTextViews, so
     * swapping two still compiles but puts each label's text or click on the wrong view.
     */
    public WiFiMenuDialogBinding(BLConstraintLayout rootView, AppCompatTextView tvCancel,
            AppCompatTextView tvConnectWiFi, AppCompatTextView tvTitle, AppCompatTextView tvWiFiInfo) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConnectWiFi = tvConnectWiFi;
        this.tvTitle = tvTitle;
        this.tvWiFiInfo = tvWiFiInfo;
    }

    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }
}
