/*
 * Carries the speed test screen's views as final fields set once by the constructor, and adds
 * getters that return some of those same fields under other names. More than one name can reach a
 * view: getSpeedProgress and getProgressBar both return pbSpeedTest, so a change made through
 * either shows on the single gauge. Several getter names differ from the field they return:
 * getStatusText gives tvSpeedTestDesc, getResultTitle gives tvSpeedTestStatus, and
 * getSuggestionText gives tvNetworkQuality. Go by the getter bodies when tracing which label
 * changes.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lemon.wifiapp.widget.PointerProgressBar;
import com.lemon.wifiapp.widget.TitleBar;
import com.noober.background.view.BLTextView;

/**
 * Views of fragment_internet_speed_test that the speed test reads and writes. The getters below
 * give the Kotlin steps of the test their names for the same views.
 */
public final class FragmentInternetSpeedTestBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PointerProgressBar pbSpeedTest;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvDownloadSpeed;

    /**
     * No getter below returns this view, and none returns titleBar, so both are reached only
     * through their public fields.
     */
    @NonNull
    public final AppCompatTextView tvNetworkDelay;

    @NonNull
    public final AppCompatTextView tvNetworkQuality;

    @NonNull
    public final BLTextView tvSpeedTest;

    @NonNull
    public final AppCompatTextView tvSpeedTestDesc;

    @NonNull
    public final AppCompatTextView tvSpeedTestResult;

    @NonNull
    public final AppCompatTextView tvSpeedTestStatus;

    @NonNull
    public final AppCompatTextView tvUploadSpeed;

    /**
     * Stores each argument unchanged in the field of the same name; the NonNull marks tell callers
     * and lint that none may be null, and every getter returns one of these same objects.
     */
    public FragmentInternetSpeedTestBinding(@NonNull ConstraintLayout rootView, @NonNull PointerProgressBar pbSpeedTest,
            @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvDownloadSpeed, @NonNull AppCompatTextView tvNetworkDelay,
            @NonNull AppCompatTextView tvNetworkQuality, @NonNull BLTextView tvSpeedTest, @NonNull AppCompatTextView tvSpeedTestDesc,
            @NonNull AppCompatTextView tvSpeedTestResult, @NonNull AppCompatTextView tvSpeedTestStatus,
            @NonNull AppCompatTextView tvUploadSpeed) {
        this.rootView = rootView;
        this.pbSpeedTest = pbSpeedTest;
        this.titleBar = titleBar;
        this.tvDownloadSpeed = tvDownloadSpeed;
        this.tvNetworkDelay = tvNetworkDelay;
        this.tvNetworkQuality = tvNetworkQuality;
        this.tvSpeedTest = tvSpeedTest;
        this.tvSpeedTestDesc = tvSpeedTestDesc;
        this.tvSpeedTestResult = tvSpeedTestResult;
        this.tvSpeedTestStatus = tvSpeedTestStatus;
        this.tvUploadSpeed = tvUploadSpeed;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The gauge (Kotlin: speedProgress, progressBar). */
    public PointerProgressBar getSpeedProgress() {
        return pbSpeedTest;
    }

    /**
     * A second name for the gauge, returning the same object as getSpeedProgress, so settings made
     * through one are seen through the other.
     */
    public PointerProgressBar getProgressBar() {
        return pbSpeedTest;
    }

    /** The current phase under the gauge. */
    public AppCompatTextView getStatusText() {
        return tvSpeedTestDesc;
    }

    public AppCompatTextView getDownloadSpeedText() {
        return tvDownloadSpeed;
    }

    public AppCompatTextView getUploadSpeedText() {
        return tvUploadSpeed;
    }

    /** The result heading, its bandwidth text and the suggestion. */
    public AppCompatTextView getResultTitle() {
        return tvSpeedTestStatus;
    }

    /**
     * Returns tvSpeedTestResult, which is a different view from tvSpeedTestStatus, the one
     * getResultTitle returns.
     */
    public AppCompatTextView getResultBandwidthText() {
        return tvSpeedTestResult;
    }

    public AppCompatTextView getSuggestionText() {
        // The suggestion goes to tvNetworkQuality, so text written through this getter and text
        // written to the tvNetworkQuality field land on one label and overwrite each other.
        return tvNetworkQuality;
    }

    /** The start button ("开始测速", "停止测速", "重新测速"). */
    public BLTextView getRetryButton() {
        // One BLTextView carries all three of those labels, so despite the getter's name this is
        // the start and stop button as well, not only a retry.
        return tvSpeedTest;
    }
}
