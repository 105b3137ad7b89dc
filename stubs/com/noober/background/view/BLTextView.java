/*
 * Stand-in for BackgroundLibrary's BLTextView (com.noober.background), which no registry here serves:
 * a plain AppCompatTextView that the layouts use under the library's name.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BLTextView extends AppCompatTextView {

    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
