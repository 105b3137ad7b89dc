/*
 * Stand-in for XPopup's CenterListPopupView (com.lxj.xpopup), which no registry here serves: the
 * centred list popup that app.popup.adapter's adapter and listener belong to.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class CenterListPopupView extends CenterPopupView {

    /** Position of the checked row; -1 when the rows are not checkable. */
    public int checkedPosition = -1;

    public CenterListPopupView(@NonNull Context context) {
        super(context);
    }
}
