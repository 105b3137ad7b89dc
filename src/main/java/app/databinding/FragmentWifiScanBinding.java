/*
 * Holds the views of the home WiFi tab, each passed once to the constructor and kept final: the
 * tool cards and their labels, the SmartRefreshLayout, the RecyclerView of networks and the status
 * bar guideline. The binding does no lookup or setup itself. A screen gets it with every view
 * already found and reads each one by field, and getRoot gives the ConstraintLayout that holds
 * them.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of fragment_wifi (the home WiFi tab): tool cards, refresh layout and network list.
 */
public final class FragmentWifiScanBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatImageView ivDetail;
    public final AppCompatImageView ivNoise;
    public final AppCompatImageView ivPing;
    public final AppCompatImageView ivSpeedTest;
    /**
     * The refresh layout and the list are separate fields, so a screen can drive the
     * pull-to-refresh and the list's adapter apart.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvWiFiList;
    /**
     * A Guideline is a ConstraintLayout helper that draws nothing; it only positions other views.
     */
    public final Guideline statusBarGuideLine;
    public final AppCompatTextView tvCheckSecurity;
    public final AppCompatTextView tvCheckSecurityBtn;
    public final AppCompatTextView tvClockIn;
    public final AppCompatTextView tvSignalEnhance;
    public final AppCompatTextView tvSpeedTest;

    public FragmentWifiScanBinding(ConstraintLayout rootView, AppCompatImageView ivDetail, AppCompatImageView ivNoise,
            AppCompatImageView ivPing, AppCompatImageView ivSpeedTest, SmartRefreshLayout refreshLayout,
            RecyclerView rvWiFiList, Guideline statusBarGuideLine, AppCompatTextView tvCheckSecurity,
            AppCompatTextView tvCheckSecurityBtn, AppCompatTextView tvClockIn, AppCompatTextView tvSignalEnhance,
            AppCompatTextView tvSpeedTest) {
        this.rootView = rootView;
        this.ivDetail = ivDetail;
        this.ivNoise = ivNoise;
        this.ivPing = ivPing;
        this.ivSpeedTest = ivSpeedTest;
        this.refreshLayout = refreshLayout;
        this.rvWiFiList = rvWiFiList;
        this.statusBarGuideLine = statusBarGuideLine;
        this.tvCheckSecurity = tvCheckSecurity;
        this.tvCheckSecurityBtn = tvCheckSecurityBtn;
        this.tvClockIn = tvClockIn;
        this.tvSignalEnhance = tvSignalEnhance;
        this.tvSpeedTest = tvSpeedTest;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
