package app.page;

import com.lxj.xpopup.core.BasePopupView;

/**
 * The delayed step of the feedback screen. Type 1: dismiss the loading popup, then run
 * ClickDispatcher type 0 with the fragment ("提交成功" and back).
 */
public final class DismissPopupTask implements Runnable {

    public final int type;
    public final Object popup;
    public final Object fragment;

    public DismissPopupTask(int type, Object popup, Object fragment) {
        this.type = type;
        this.popup = popup;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (type == 1) {
            ((BasePopupView) popup).dismissWith(new ClickDispatcher(0, fragment));
        }
    }
}
