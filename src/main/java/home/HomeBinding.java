/*
 * Holds the views of the home layout for HomeScreen. inflate builds the hierarchy and looks up the
 * tab container and the bottom tab bar once, so the screen reads them as fields instead of
 * searching the tree again.
 */
package home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.tabs.BottomRoundNavigation;

/**
 * View binding of R.layout.fragment_home.
 */
public final class HomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout homeContainer;
    public final BottomRoundNavigation bottomNavigation;

    public HomeBinding(LinearLayout root, FrameLayout homeContainer, BottomRoundNavigation bottomNavigation) {
        this.root = root;
        this.homeContainer = homeContainer;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, as HomeScreen passes, the returned view is the layout's own
        // root, which the next line casts to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_home, parent, attachToParent);
        return new HomeBinding((LinearLayout) root, (FrameLayout) root.findViewById(R.id.homeContainer),
                (BottomRoundNavigation) root.findViewById(R.id.bottomNavigation));
    }
}
