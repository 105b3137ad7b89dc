/*
 * Stand-in for XPopup's InputConfirmPopupView (com.lxj.xpopup), which no registry here serves: a
 * centred popup holding one text field, et_input, whose underline app.page.ClickDispatcher draws.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class InputConfirmPopupView extends CenterPopupView {

    /** The text field. */
    public final EditText et_input;

    public InputConfirmPopupView(@NonNull Context context) {
        super(context);
        et_input = new EditText(context);
    }

    @Override
    protected View createPopupImplView() {
        return et_input;
    }
}
