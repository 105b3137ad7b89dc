/*
 * Stand-in for XPopup's InputConfirmPopupView (com.lxj.xpopup), which no registry here serves: a
 * centred popup holding one text field, J, whose underline app.page.ClickDispatcher draws.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class InputConfirmPopupView extends CenterPopupView {

    /** A static the callers read before using the class. */
    public static int N;

    /** The text field. */
    public final EditText J;

    public InputConfirmPopupView(@NonNull Context context) {
        super(context);
        J = new EditText(context);
    }

    @Override
    protected View createPopupImplView() {
        return J;
    }
}
