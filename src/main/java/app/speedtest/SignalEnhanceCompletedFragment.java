package app.speedtest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.TitleBar;

import app.flow.ViewUtils;
import app.anim.config.CustomEnterExitAnim;
import app.anim.config.CustomPopExitAnim;
import app.base.ui.BaseSwipeBackFragment;
import q2.FragmentSignalEnhanceCompletedBinding;

/**
 * Shown after signal enhancement finishes. Swipe-back is off, and leaving the screen uses a custom
 * pop animation.
 */
public final class SignalEnhanceCompletedFragment extends BaseSwipeBackFragment {
    @Override
    public final x0.a_2 createBinding(LayoutInflater inflater, ViewGroup container) {
        p4.g_2.e(inflater, "inflater");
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

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * A new enter/exit animation object is made on each call.
     */
    @Override
    public final d5.b_2 b() {
        return new CustomEnterExitAnim();
    }

    @Override
    public final TitleBar getTitleBar() {
        TitleBar titleBar = ((FragmentSignalEnhanceCompletedBinding) getBinding()).titleBar;
        p4.g_2.d(titleBar, "binding.titleBar");
        return titleBar;
    }

    /**
     * The pop animation is stored on the delegate before super.a(), so the exit can use it. When
     * helper d is null, only the field is set. The result is always false.
     */
    @Override
    public final boolean a() {
        CustomPopExitAnim animator = new CustomPopExitAnim();
        c5.g_2 delegate = delegate();
        delegate.c = animator;
        f5.c_2 animatorHelper = delegate.d;
        if (animatorHelper != null) {
            animatorHelper.b(animator);
        }
        super.a();
        return false;
    }
}
