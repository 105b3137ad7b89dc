/*
 * Holds typed references to the signal enhance layout's views: a list, a wave header, a title bar,
 * status texts, and sets of progress bars and icons. inflate builds the tree and hands its root to
 * bind. bind finds every child through require and passes them to the constructor, which only
 * stores them. getRoot then returns the ConstraintLayout under which all the fields live.
 */
package com.fastfish.wifiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.TitleBar;
import com.scwang.wave.MultiWaveHeader;

/**
 * View binding of fragment_signal_enhance (signal enhance).
 */
public final class FragmentSignalEnhanceBinding implements ViewBinding {

    /**
     * bind casts the inflated root to ConstraintLayout, so a layout whose top view is another
     * class fails there.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView rvCheckApp;
    /**
     * The class comes from an outside library, so the layout must declare exactly that class under
     * this id, or bind throws ClassCastException.
     */
    public final MultiWaveHeader waveHeader;
    public final TitleBar titleBar;
    public final AppCompatTextView tvCheckAppCount;
    public final AppCompatTextView tvProgress;
    public final AppCompatTextView tvDesc;
    /**
     * Typed as plain View, so any view class under this id satisfies the binding.
     */
    public final View viewTopBg;
    public final AppCompatTextView tvEmpty;
    /**
     * The four WiFi bars and the three network bars share ProgressBar with no other check, so the
     * numbered ids alone keep them apart.
     */
    public final ProgressBar pbCheckWiFi1;
    public final ProgressBar pbCheckWiFi2;
    public final ProgressBar pbCheckWiFi3;
    public final ProgressBar pbCheckWiFi4;
    public final AppCompatImageView ivCheckWiFi1;
    public final AppCompatImageView ivCheckWiFi2;
    public final AppCompatImageView ivCheckWiFi3;
    public final AppCompatImageView ivCheckWiFi4;
    public final ProgressBar pbCheckNetwork1;
    public final ProgressBar pbCheckNetwork2;
    public final ProgressBar pbCheckNetwork3;
    public final AppCompatImageView ivCheckNetwork1;
    public final AppCompatImageView ivCheckNetwork2;
    public final AppCompatImageView ivCheckNetwork3;

    /**
     * The constructor checks nothing, so instances built directly can hold nulls; bind is the path
     * that guarantees every field is set.
     */
    public FragmentSignalEnhanceBinding(ConstraintLayout rootView, RecyclerView rvCheckApp, MultiWaveHeader waveHeader, TitleBar titleBar, AppCompatTextView tvCheckAppCount, AppCompatTextView tvProgress, AppCompatTextView tvDesc, View viewTopBg, AppCompatTextView tvEmpty, ProgressBar pbCheckWiFi1, ProgressBar pbCheckWiFi2, ProgressBar pbCheckWiFi3, ProgressBar pbCheckWiFi4, AppCompatImageView ivCheckWiFi1, AppCompatImageView ivCheckWiFi2, AppCompatImageView ivCheckWiFi3, AppCompatImageView ivCheckWiFi4, ProgressBar pbCheckNetwork1, ProgressBar pbCheckNetwork2, ProgressBar pbCheckNetwork3, AppCompatImageView ivCheckNetwork1, AppCompatImageView ivCheckNetwork2, AppCompatImageView ivCheckNetwork3) {
        this.rootView = rootView;
        this.rvCheckApp = rvCheckApp;
        this.waveHeader = waveHeader;
        this.titleBar = titleBar;
        this.tvCheckAppCount = tvCheckAppCount;
        this.tvProgress = tvProgress;
        this.tvDesc = tvDesc;
        this.viewTopBg = viewTopBg;
        this.tvEmpty = tvEmpty;
        this.pbCheckWiFi1 = pbCheckWiFi1;
        this.pbCheckWiFi2 = pbCheckWiFi2;
        this.pbCheckWiFi3 = pbCheckWiFi3;
        this.pbCheckWiFi4 = pbCheckWiFi4;
        this.ivCheckWiFi1 = ivCheckWiFi1;
        this.ivCheckWiFi2 = ivCheckWiFi2;
        this.ivCheckWiFi3 = ivCheckWiFi3;
        this.ivCheckWiFi4 = ivCheckWiFi4;
        this.pbCheckNetwork1 = pbCheckNetwork1;
        this.pbCheckNetwork2 = pbCheckNetwork2;
        this.pbCheckNetwork3 = pbCheckNetwork3;
        this.ivCheckNetwork1 = ivCheckNetwork1;
        this.ivCheckNetwork2 = ivCheckNetwork2;
        this.ivCheckNetwork3 = ivCheckNetwork3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSignalEnhanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so the root gets parent's
        // layout params; when asked, addView attaches it afterwards, and bind still gets the
        // layout root.
        View root = inflater.inflate(R.layout.fragment_signal_enhance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; a missing one fails with its resource name. */
    public static FragmentSignalEnhanceBinding bind(View root) {
        // The 22 views follow the root in constructor order. The seven progress bars, the eight
        // image views and the four text views each share a type, so a swap within a group compiles
        // but binds the wrong view.
        return new FragmentSignalEnhanceBinding((ConstraintLayout) root,
                require(root, R.id.rvCheckApp),
                require(root, R.id.waveHeader),
                require(root, R.id.titleBar),
                require(root, R.id.tvCheckAppCount),
                require(root, R.id.tvProgress),
                require(root, R.id.tvDesc),
                require(root, R.id.viewTopBg),
                require(root, R.id.tvEmpty),
                require(root, R.id.pbCheckWiFi1),
                require(root, R.id.pbCheckWiFi2),
                require(root, R.id.pbCheckWiFi3),
                require(root, R.id.pbCheckWiFi4),
                require(root, R.id.ivCheckWiFi1),
                require(root, R.id.ivCheckWiFi2),
                require(root, R.id.ivCheckWiFi3),
                require(root, R.id.ivCheckWiFi4),
                require(root, R.id.pbCheckNetwork1),
                require(root, R.id.pbCheckNetwork2),
                require(root, R.id.pbCheckNetwork3),
                require(root, R.id.ivCheckNetwork1),
                require(root, R.id.ivCheckNetwork2),
                require(root, R.id.ivCheckNetwork3));
    }

    private static <T extends View> T require(View root, int id) {
        // T is inferred from the constructor parameter it feeds, so a view of the wrong class
        // under this id fails with ClassCastException in bind rather than here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message ends with the id's full resource name, for example that of tvEmpty when
            // the layout lacks it.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
