/*
 * Holds the device info screen's views as final fields, each set once by the constructor and never
 * reassigned, with getRoot handing back the ConstraintLayout that contains them all. The class
 * does no lookup, formatting or text setting of its own. Every view arrives ready through the
 * constructor, in the same order as the fields. Code that fills the screen writes straight into
 * the AppCompatTextView fields and reaches the app's own TitleBar through titleBar.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lemon.wifiapp.widget.TitleBar;

/**
 * View binding of fragment_device_info (the device info screen).
 */
public final class DeviceInfoBinding implements ViewBinding {

    /**
     * Kept private, so callers reach the root only through getRoot, which the ViewBinding
     * interface requires.
     */
    private final ConstraintLayout rootView;

    public final TitleBar titleBar;
    /**
     * One text view per figure the screen shows, from tvABIs to tvTotalMem; the constructor takes
     * them in exactly this order.
     */
    public final AppCompatTextView tvABIs;
    public final AppCompatTextView tvAvailMem;
    public final AppCompatTextView tvBatteryHealthStatus;
    public final AppCompatTextView tvBatteryStatus;
    public final AppCompatTextView tvBatteryTemperature;
    public final AppCompatTextView tvBatteryValue;
    public final AppCompatTextView tvBatteryVoltage;
    public final AppCompatTextView tvBootTime;
    public final AppCompatTextView tvBrand;
    public final AppCompatTextView tvMemoryUsageRate;
    public final AppCompatTextView tvModel;
    public final AppCompatTextView tvRomInfo;
    public final AppCompatTextView tvSDKVersionCode;
    public final AppCompatTextView tvScreenHeight;
    public final AppCompatTextView tvScreenWidth;
    public final AppCompatTextView tvStorageAvail;
    public final AppCompatTextView tvStorageTotal;
    public final AppCompatTextView tvStorageUsage;
    public final AppCompatTextView tvStorageValue;
    public final AppCompatTextView tvTotalMem;

    /**
     * Takes twenty-two arguments: the root, the title bar and twenty text views, stored as given
     * with no checks. Neighbouring parameters share the type AppCompatTextView, so a caller that
     * swaps two of them still compiles but fills the wrong labels.
     */
    public DeviceInfoBinding(ConstraintLayout rootView, TitleBar titleBar, AppCompatTextView tvABIs, AppCompatTextView tvAvailMem, AppCompatTextView tvBatteryHealthStatus, AppCompatTextView tvBatteryStatus, AppCompatTextView tvBatteryTemperature, AppCompatTextView tvBatteryValue, AppCompatTextView tvBatteryVoltage, AppCompatTextView tvBootTime, AppCompatTextView tvBrand, AppCompatTextView tvMemoryUsageRate, AppCompatTextView tvModel, AppCompatTextView tvRomInfo, AppCompatTextView tvSDKVersionCode, AppCompatTextView tvScreenHeight, AppCompatTextView tvScreenWidth, AppCompatTextView tvStorageAvail, AppCompatTextView tvStorageTotal, AppCompatTextView tvStorageUsage, AppCompatTextView tvStorageValue, AppCompatTextView tvTotalMem) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvABIs = tvABIs;
        this.tvAvailMem = tvAvailMem;
        this.tvBatteryHealthStatus = tvBatteryHealthStatus;
        this.tvBatteryStatus = tvBatteryStatus;
        this.tvBatteryTemperature = tvBatteryTemperature;
        this.tvBatteryValue = tvBatteryValue;
        this.tvBatteryVoltage = tvBatteryVoltage;
        this.tvBootTime = tvBootTime;
        this.tvBrand = tvBrand;
        this.tvMemoryUsageRate = tvMemoryUsageRate;
        this.tvModel = tvModel;
        this.tvRomInfo = tvRomInfo;
        this.tvSDKVersionCode = tvSDKVersionCode;
        this.tvScreenHeight = tvScreenHeight;
        this.tvScreenWidth = tvScreenWidth;
        this.tvStorageAvail = tvStorageAvail;
        this.tvStorageTotal = tvStorageTotal;
        this.tvStorageUsage = tvStorageUsage;
        this.tvStorageValue = tvStorageValue;
        this.tvTotalMem = tvTotalMem;
    }

    /**
     * Returns the very layout passed to the constructor, so attaching it to a parent shows every
     * field above.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
