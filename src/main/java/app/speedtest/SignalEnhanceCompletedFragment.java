/*
 * Shows the fragment_signal_enhance_completed layout with swipe-back turned off. It uses a custom
 * animation set when shown, and when back is pressed it swaps in a pop animation before the base
 * class handles the press. Its binding keeps only the root and the title bar, although four child
 * views must be present.
 */
package app.speedtest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.TitleBar;

import animator.AnimationConfig;
import app.flow.ViewUtils;
import app.view.anim.AnimationSetLoader;
import app.anim.config.CustomEnterExitAnim;
import app.anim.config.CustomPopExitAnim;
import app.base.ui.BaseSwipeBackFragment;
import q2.FragmentSignalEnhanceCompletedBinding;
import support.FragmentDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class SignalEnhanceCompletedFragment extends BaseSwipeBackFragment {
    /**
     * ivCheckCompleted, ivTopBg, titleBar and tvCheckCompleted are checked in that order, and the
     * first missing one is named in the exception. Only the root and titleBar go into the binding.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_signal_enhance_completed, container, false);
        int id = R.id.ivCheckCompleted;
        AppCompatImageView ivCheckCompleted = (AppCompatImageView) ViewUtils.findView(id, rootView);
        if (ivCheckCompleted != null) {
            id = R.id.ivTopBg;
            AppCompatImageView ivTopBg = (AppCompatImageView) ViewUtils.findView(id, rootView);
            if (ivTopBg != null) {
                id = R.id.titleBar;
                TitleBar titleBar = (TitleBar) ViewUtils.findView(id, rootView);
                if (titleBar != null) {
                    id = R.id.tvCheckCompleted;
                    AppCompatTextView tvCheckCompleted = (AppCompatTextView) ViewUtils.findView(id, rootView);
                    if (tvCheckCompleted != null) {
                        return new FragmentSignalEnhanceCompletedBinding(
                                (ConstraintLayout) rootView,
                                titleBar
                        );
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Swipe-back is disabled for this screen, which leaves the pop animation set in
     * handleBackPress as the exit animation configured here.
     */
    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Supplies CustomEnterExitAnim as this screen's animation set; handleBackPress later replaces
     * it with CustomPopExitAnim.
     */
    @Override
    public final AnimationConfig createAnimatorHolder() {
        return new CustomEnterExitAnim();
    }

    @Override
    public final TitleBar getTitleBar() {
        TitleBar titleBar = ((FragmentSignalEnhanceCompletedBinding) getBinding()).titleBar;
        Intrinsics.checkNotNullExpressionValue(titleBar, "binding.titleBar");
        return titleBar;
    }

    /**
     * The pop animation is stored on the delegate before super.handleBackPress(), so the exit can use
     * it. When the loader is null, only the field is set. The result is always false.
     */
    @Override
    public final boolean handleBackPress() {
        CustomPopExitAnim animator = new CustomPopExitAnim();
        // delegate() gives the FragmentDelegate whose animationConfig and animationSetLoader hold
        // this screen's animations.
        FragmentDelegate delegate = delegate();
        delegate.animationConfig = animator;
        AnimationSetLoader animatorHelper = delegate.animationSetLoader;
        if (animatorHelper != null) {
            animatorHelper.applyConfig(animator);
        }
        super.handleBackPress();
        return false;
    }
}
