package androidx.lifecycle;

import com.lxj.xpopup.core.BasePopupView;

import app.page.ClickDispatcher;

/**
 * The project's delayed step of the feedback screen (the name sits in the lifecycle package, but
 * the class is not part of androidx). Type 1: dismiss the loading popup, then run
 * ClickDispatcher type 0 with the fragment ("提交成功" and back).
 */
public final class b_2 implements Runnable {

    public final int type;
    public final Object popup;
    public final Object fragment;

    public b_2(int type, Object popup, Object fragment) {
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
