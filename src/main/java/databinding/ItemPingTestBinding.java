/*
 * Wraps the views of one item_ping_test row: the constructor stores the root, the label
 * tvTimeToken and the BLView viewBg, and getRoot returns that root for the list to attach.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLView;

/**
 * Views of item_ping_test: the time label and the bar.
 */
public final class ItemPingTestBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTimeToken;

    @NonNull
    public final BLView viewBg;

    /**
     * Stores all three arguments as given, so one instance stands for exactly one row layout.
     */
    public ItemPingTestBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTimeToken,
            @NonNull BLView viewBg) {
        this.rootView = rootView;
        this.tvTimeToken = tvTimeToken;
        this.viewBg = viewBg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
