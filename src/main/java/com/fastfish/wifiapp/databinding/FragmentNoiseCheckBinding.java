/*
 * Holds typed references to the noise meter layout's views. inflate builds the view tree and
 * passes its root to bind, which looks up each child through require and hands them all to the
 * constructor.
 */
package com.fastfish.wifiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.CustomProgressBar;
import com.lemon.wifiapp.widget.TitleBar;

/**
 * View binding of fragment_noise_check (the noise meter).
 */
public final class FragmentNoiseCheckBinding implements ViewBinding {

    /**
     * bind casts the inflated root to ConstraintLayout, so a layout whose top view is another
     * class fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TitleBar titleBar;
    public final CustomProgressBar pbCheckNoise;
    public final AppCompatTextView tvVolumeValue;
    public final AppCompatTextView tvHint1;
    public final AppCompatTextView tvHint2;
    public final AppCompatTextView tvHint3;
    public final AppCompatTextView tvHint4;
    public final AppCompatTextView tvHint5;

    public FragmentNoiseCheckBinding(ConstraintLayout rootView, TitleBar titleBar, CustomProgressBar pbCheckNoise, AppCompatTextView tvVolumeValue, AppCompatTextView tvHint1, AppCompatTextView tvHint2, AppCompatTextView tvHint3, AppCompatTextView tvHint4, AppCompatTextView tvHint5) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.pbCheckNoise = pbCheckNoise;
        this.tvVolumeValue = tvVolumeValue;
        this.tvHint1 = tvHint1;
        this.tvHint2 = tvHint2;
        this.tvHint3 = tvHint3;
        this.tvHint4 = tvHint4;
        this.tvHint5 = tvHint5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentNoiseCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the root's layout params,
        // and bind still receives the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.fragment_noise_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; a missing one fails with its resource name. */
    public static FragmentNoiseCheckBinding bind(View root) {
        // The arguments must follow the constructor's parameter order; the five hint views share
        // one type, so swapping two of them still compiles but binds the wrong text.
        return new FragmentNoiseCheckBinding((ConstraintLayout) root,
                require(root, R.id.titleBar),
                require(root, R.id.pbCheckNoise),
                require(root, R.id.tvVolumeValue),
                require(root, R.id.tvHint1),
                require(root, R.id.tvHint2),
                require(root, R.id.tvHint3),
                require(root, R.id.tvHint4),
                require(root, R.id.tvHint5));
    }

    private static <T extends View> T require(View root, int id) {
        // T is inferred from the constructor parameter it feeds, so a view of another class under
        // this id throws ClassCastException in bind, not here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
