package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_check_app (one app icon of signal enhance; the root is the icon).
 */
public final class ItemCheckAppBinding implements ViewBinding {

    private final AppCompatImageView rootView;

    public final AppCompatImageView icon;

    public ItemCheckAppBinding(AppCompatImageView rootView, AppCompatImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public AppCompatImageView getRoot() {
        return rootView;
    }
}
