/*
 * Holds the ping screen's views as final fields set by the constructor, with getRoot returning the
 * ConstraintLayout that contains them. The progress bar is the app's own CustomProgressBar,
 * rvPingTest is a RecyclerView, and the start button is a BLTextView. The remaining fields are
 * text views for the address, the send and receive counts and the loss rate.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lemon.wifiapp.widget.CustomProgressBar;
import com.lemon.wifiapp.widget.TitleBar;
import com.noober.background.view.BLTextView;

/**
 * Views of fragment_ping_test that the ping screen reads and writes.
 */
public final class FragmentPingTestBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomProgressBar pbPing;

    @NonNull
    public final RecyclerView rvPingTest;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvLossRate;

    @NonNull
    public final AppCompatTextView tvPingAddress;

    @NonNull
    public final BLTextView tvPingTest;

    @NonNull
    public final AppCompatTextView tvReceiveCount;

    @NonNull
    public final AppCompatTextView tvSendCount;

    /**
     * Takes the root and then the views in field order, storing each unchanged; nothing here sets
     * text, an adapter or a layout manager.
     */
    public FragmentPingTestBinding(@NonNull ConstraintLayout rootView, @NonNull CustomProgressBar pbPing,
            @NonNull RecyclerView rvPingTest, @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvLossRate,
            @NonNull AppCompatTextView tvPingAddress, @NonNull BLTextView tvPingTest,
            @NonNull AppCompatTextView tvReceiveCount, @NonNull AppCompatTextView tvSendCount) {
        this.rootView = rootView;
        this.pbPing = pbPing;
        this.rvPingTest = rvPingTest;
        this.titleBar = titleBar;
        this.tvLossRate = tvLossRate;
        this.tvPingAddress = tvPingAddress;
        this.tvPingTest = tvPingTest;
        this.tvReceiveCount = tvReceiveCount;
        this.tvSendCount = tvSendCount;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
