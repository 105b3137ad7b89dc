/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup), which no registry here serves: a popup
 * that covers the activity's window with its shadow and holds the view of getImplLayoutId().
 * show() adds it over the activity's content, dismiss() removes it; onCreate() runs once, after
 * the first inflation. Back and a touch on the shadow close it unless popupInfo says otherwise.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    public PopupInfo popupInfo;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    private View popupImplView;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Widest the popup's view may be, in pixels; 0 sets no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Gravity of the popup's view inside the window. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Runs once, when the popup's view has been inflated. */
    protected void onCreate() {
    }

    protected View createPopupImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (popupImplView == null) {
            popupImplView = createPopupImplView();
            int maxWidth = getMaxWidth();
            addView(popupImplView, new LayoutParams(maxWidth > 0 ? maxWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, getPopupGravity()));
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        setBackgroundColor(popupInfo.shadowBgColor);
        Activity activity = findActivity(getContext());
        if (popupInfo.navigationBarColor != 0) {
            activity.getWindow().setNavigationBarColor(popupInfo.navigationBarColor);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        dismissWith(null);
    }

    /** Closes the popup, then runs action (when not null). */
    public void dismissWith(Runnable action) {
        if (!isShow()) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (action != null) {
            action.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside && !isOnImplView(event)) {
            dismiss();
        }
        return true;
    }

    private boolean isOnImplView(MotionEvent event) {
        View view = popupImplView;
        return event.getX() >= view.getLeft() && event.getX() < view.getRight()
                && event.getY() >= view.getTop() && event.getY() < view.getBottom();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
