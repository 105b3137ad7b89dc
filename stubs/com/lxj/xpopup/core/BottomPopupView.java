/*
 * Stand-in for XPopup's BottomPopupView (com.lxj.xpopup), which no registry here serves: a popup
 * whose view sits at the bottom of the window, across its whole width.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
