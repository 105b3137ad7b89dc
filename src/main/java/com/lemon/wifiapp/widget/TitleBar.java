/*
 * Builds its toolbar and centred title in code, so layouts only place the bar and may set its
 * title.
 */
package com.lemon.wifiapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fastfish.wifiapp.R;

/**
 * A screen's title bar: a back icon on the left (the Toolbar's navigation button) with the word
 * 返回 beside it, which goes back too, and the title centred. In layouts, app:title sets the title.
 */
public class TitleBar extends FrameLayout {
    private final Toolbar toolbar;
    private final TextView titleView;
    /** The word beside the placeholder back icon; a click on it goes back like the icon. */
    private final TextView backView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // Created before the toolbar because the toolbar's overridden setNavigationOnClickListener
        // reads this field.
        backView = new TextView(context);
        toolbar = new Toolbar(context) {
            @Override
            public void setNavigationOnClickListener(OnClickListener listener) {
                super.setNavigationOnClickListener(listener);
                backView.setOnClickListener(listener);
            }
        };
        toolbar.setMinimumHeight(height);
        // Clearing both start insets keeps the Toolbar's default padding from pushing the label
        // away from the back icon.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationIcon(R.drawable.ic_title_back_black);
        toolbar.setNavigationContentDescription(R.string.title_bar_back);
        backView.setText(R.string.title_bar_back);
        backView.setTextColor(ContextCompat.getColor(context, R.color.title_bar_text));
        backView.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.addView(backView, new Toolbar.LayoutParams(Gravity.START | Gravity.CENTER_VERTICAL));
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // The title is a child of the frame, not of the toolbar, so it stays centred on the full
        // width whatever the back icon and label take up.
        titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.title_bar_text));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_bar_text_size));
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // With the one-argument constructor attrs is null, the title reads as null and the text
        // stays empty; recycle returns the array to its pool.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(a.getString(R.styleable.TitleBar_title));
        a.recycle();
    }

    /**
     * Exposed so screens can attach the back action; the override above mirrors it onto the label.
     */
    public Toolbar getToolBar() {
        return toolbar;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Replaces only the icon; the label beside it keeps its text.
     */
    public void setNavigationIcon(int resId) {
        toolbar.setNavigationIcon(resId);
    }
}
