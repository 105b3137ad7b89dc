/*
 * Stand-in for XPopup's AttachListPopupView (com.lxj.xpopup), which no registry here serves: the
 * popup that app.popup.adapter's list adapter and click listener belong to.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class AttachListPopupView extends BasePopupView {

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }
}
