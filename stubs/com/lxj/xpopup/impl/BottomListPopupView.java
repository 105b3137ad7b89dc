/*
 * Stand-in for XPopup's BottomListPopupView (com.lxj.xpopup), which no registry here serves: the
 * bottom list popup that app.popup.adapter's adapter and listeners belong to.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

public class BottomListPopupView extends BottomPopupView {

    /** Position of the checked row; -1 when the rows are not checkable. */
    public int checkedPosition = -1;

    public BottomListPopupView(@NonNull Context context) {
        super(context);
    }
}
