package com.lemon.wifiapp.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fastfish.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import app.wifi.callbacks.DialogTaskRunnable;

/**
 * Bottom tab bar: one text tab per page, the selected one larger and coloured. Clicking a tab
 * selects it and tells the listener.
 */
public final class BottomRoundNavigation extends LinearLayout {

    /**
     * Index of the tab selected at start.
     */
    public static final int DEFAULT_STATE = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private final List<TextView> tabs = new ArrayList<>();
    private int selectedTab = -1;
    private OnTabSelectedListener listener;

    public BottomRoundNavigation(Context context) {
        this(context, null);
    }

    public BottomRoundNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void addTab(String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        final int index = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
                if (listener != null) {
                    listener.onTabSelected(index);
                }
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        styleTab(index);
    }

    /**
     * Marks the tab at index as selected (without telling the listener).
     */
    public void selectTab(int index) {
        int previous = selectedTab;
        selectedTab = index;
        if (previous >= 0 && previous < tabs.size()) {
            styleTab(previous);
        }
        if (index >= 0 && index < tabs.size()) {
            styleTab(index);
        }
        // The selected label's size changed: lay the bar out again once this pass is over.
        post(new DialogTaskRunnable(1, this));
    }

    private void styleTab(int index) {
        TextView tab = tabs.get(index);
        boolean selected = index == selectedTab;
        tab.setSelected(selected);
        tab.setTextColor(ContextCompat.getColor(getContext(),
                selected ? R.color.home_tab_selected : R.color.home_tab_normal));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                selected ? R.dimen.home_tab_selected_text_size : R.dimen.home_tab_text_size));
    }
}
