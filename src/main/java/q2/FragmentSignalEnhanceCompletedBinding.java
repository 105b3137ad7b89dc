/*
 * Holds the views of the signal-enhance-finished layout: its root and its title bar, given to the
 * constructor and returned as they are, with getRoot giving the root as a ConstraintLayout.
 */
package q2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lemon.wifiapp.widget.TitleBar;

/**
 * View binding of fragment_signal_enhance_completed (signal enhance finished).
 */
public final class FragmentSignalEnhanceCompletedBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TitleBar titleBar;

    public FragmentSignalEnhanceCompletedBinding(ConstraintLayout rootView, TitleBar titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
