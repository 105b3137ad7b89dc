/*
 * Stand-in for BackgroundLibrary's BLEditText (com.noober.background), which no registry here serves:
 * a plain AppCompatEditText that the layouts use under the library's name.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BLEditText extends AppCompatEditText {

    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
