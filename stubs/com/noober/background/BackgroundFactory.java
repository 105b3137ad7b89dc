/*
 * Stand-in for BackgroundLibrary's BackgroundFactory (com.noober.background), which no registry
 * here serves. The library builds a view's background from its bl_* layout attributes; this build
 * declares no bl_* attributes, so the view keeps the background its layout gives it.
 */
package com.noober.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class BackgroundFactory {

    private BackgroundFactory() {
    }

    public static View setViewBackground(Context context, AttributeSet attrs, View view) {
        return view;
    }
}
