/*
 * Holds the views of one network row: the signal-level icon, the description and the title text,
 * set once in the constructor and read as final fields by whoever fills the row.
 */
package q2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_wifi (one network row).
 */
public final class ItemWifiBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatImageView ivWiFiLevel;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvTitle;

    public ItemWifiBinding(ConstraintLayout rootView, AppCompatImageView ivWiFiLevel, AppCompatTextView tvDesc,
            AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivWiFiLevel = ivWiFiLevel;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the row's ConstraintLayout root, typed as such rather than as View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
