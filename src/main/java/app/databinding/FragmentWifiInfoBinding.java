/*
 * Holds the title bar and the three text views of the network details screen, set once by the
 * constructor; getRoot returns the ConstraintLayout they sit in.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lemon.wifiapp.widget.TitleBar;

/**
 * View binding of fragment_wifi_info (details of one network).
 */
public final class FragmentWifiInfoBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TitleBar titleBar;
    /**
     * The binding stores these text views as given and fills none of them; the screen writes the
     * network's values into them.
     */
    public final AppCompatTextView tvWiFiLevel;
    public final AppCompatTextView tvWiFiName;
    public final AppCompatTextView tvWiFiSecurity;

    public FragmentWifiInfoBinding(ConstraintLayout rootView, TitleBar titleBar, AppCompatTextView tvWiFiLevel,
            AppCompatTextView tvWiFiName, AppCompatTextView tvWiFiSecurity) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvWiFiLevel = tvWiFiLevel;
        this.tvWiFiName = tvWiFiName;
        this.tvWiFiSecurity = tvWiFiSecurity;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
