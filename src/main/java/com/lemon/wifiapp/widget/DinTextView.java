/*
 * Text view that loads the DIN-Medium.otf asset as its typeface on each construction and, when XML
 * attributes are present, lets the background library build its background from them.
 */
package com.lemon.wifiapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.BackgroundFactory;

public final class DinTextView extends AppCompatTextView {
  public DinTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    final Typeface typeface = Typeface.createFromAsset(context.getAssets(),"DIN-Medium.otf");
    // 设置字体
    setTypeface(typeface);
    // 设置背景
    if (attrs != null) {
      BackgroundFactory.setViewBackground(context, attrs, this);
    }
  }
}
