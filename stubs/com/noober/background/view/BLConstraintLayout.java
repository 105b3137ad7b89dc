/*
 * Stand-in for BackgroundLibrary's BLConstraintLayout (com.noober.background), which no registry here serves:
 * a plain ConstraintLayout that the layouts use under the library's name.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {

    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
