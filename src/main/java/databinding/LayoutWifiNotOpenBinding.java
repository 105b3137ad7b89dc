/*
 * Holds the four views shown when WiFi is off, each set once by the constructor, with getRoot
 * giving their ConstraintLayout so the whole view can be added to a parent.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

/**
 * View binding of layout_wifi_not_open (the WiFi-off view of the network list).
 */
public final class LayoutWifiNotOpenBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatImageView ivOpenWiFi;
    public final BLTextView tvOpenWiFi;
    public final AppCompatTextView tvRefresh;
    public final AppCompatTextView tvWiFiNotOpenTitle;

    /**
     * This class sets no listeners or text, so any behaviour of ivOpenWiFi, tvOpenWiFi or
     * tvRefresh has to be added by whoever holds the binding.
     */
    public LayoutWifiNotOpenBinding(ConstraintLayout rootView, AppCompatImageView ivOpenWiFi, BLTextView tvOpenWiFi,
            AppCompatTextView tvRefresh, AppCompatTextView tvWiFiNotOpenTitle) {
        this.rootView = rootView;
        this.ivOpenWiFi = ivOpenWiFi;
        this.tvOpenWiFi = tvOpenWiFi;
        this.tvRefresh = tvRefresh;
        this.tvWiFiNotOpenTitle = tvWiFiNotOpenTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
