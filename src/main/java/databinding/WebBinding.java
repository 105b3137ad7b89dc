package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lemon.wifiapp.widget.TitleBar;

/**
 * Views of fragment_wifi_app_web: the root, which is also the web view's container, and the title
 * bar.
 */
public final class WebBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TitleBar titleBar;

    public WebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.container = container;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
