/*
 * Stores the splash root, a FrameLayout, and the skip button tvJump once in the constructor;
 * getRoot returns that FrameLayout.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

/**
 * Views of fragment_splash: the root and the skip button tvJump.
 */
public final class SplashBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BLTextView tvJump;

    /**
     * Both arguments are kept as given; any text or click handling on tvJump is left to the
     * caller.
     */
    public SplashBinding(@NonNull FrameLayout rootView, @NonNull BLTextView tvJump) {
        this.rootView = rootView;
        this.tvJump = tvJump;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
