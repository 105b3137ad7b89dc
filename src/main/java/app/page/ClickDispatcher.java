/*
 * Runs one deferred action chosen by type, casting payload to whatever that branch needs, so a
 * payload of the wrong class throws ClassCastException when run() executes. Types 0 to 3 have
 * fixed branches; any other value runs payload as a Runnable, or does nothing when it is null.
 */
package app.page;

import app.base.ui.BaseBindingFragment;
import app.flow.ViewUtils;
import app.speedtest.ClockInSuccessTask;
import app.util.ToastUtils;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import appearance.PopupColors;
import helper.PopupUtils;

import splash.SplashFragment;

/**
 * 按类型分派执行的延迟任务
 */
public final class ClickDispatcher implements Runnable {

    public final int type;
    public final Object payload;

    public ClickDispatcher(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(type) {
            // (0x16 ^ 0x15) - 2 is 3 - 2, so this is type 1; pendingNavigation is set on the
            // splash fragment before the privacy page is launched.
            case (0x16 ^ 0x15) - 2: {
                SplashFragment fragment = (SplashFragment)payload;
                fragment.pendingNavigation = true;
                BaseBindingFragment.launchFragment(fragment,
                        ViewUtils.createWebFragment("http://doc.example/privacy.html"));
                break;
            }
            // 0x188 is 392, so this is type 0: after the success toast it calls onBackPressed on
            // the feedback fragment's host activity.
            case 0x188 - 392: {
                ToastUtils.show("提交成功");
                ((FeedbackFragment)payload).getHostActivity().onBackPressed();
                break;
            }
            // 0x1f9 is 505, so this is type 2; the popup is dismissed with a ClockInSuccessTask
            // handed to dismissWith.
            case 0x1f9 - 503: {
                ((LoadingPopupView)payload).dismissWith(new ClockInSuccessTask());
                break;
            }
            case 3: {
                InputConfirmPopupView input = (InputConfirmPopupView)payload;
                // The drawables are sized to et_input's measured width, so nothing is set before
                // et_input has been laid out.
                if (input.et_input.getMeasuredWidth() > 0) {
                    BitmapDrawable normalDrawable = PopupUtils.createBitmapDrawable(input.getContext(),
                            input.et_input.getMeasuredWidth(), Color.parseColor("#888888"));
                    BitmapDrawable focusDrawable = PopupUtils.createBitmapDrawable(input.getContext(),
                            input.et_input.getMeasuredWidth(), PopupColors.primaryColor);
                    // The focused entry is added before the empty state set, which matches every
                    // state, so a focused field shows the primary-color drawable and all others
                    // show the grey one.
                    StateListDrawable selector = new StateListDrawable();
                    selector.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
                    selector.addState(new int[]{}, normalDrawable);
                    input.et_input.setBackgroundDrawable(selector);
                }
                break;
            }
            default: {
                if (payload != null) {
                    ((Runnable)payload).run();
                }
            }
        }
    }
}
