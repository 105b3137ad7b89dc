package swipeback;

import androidx.fragment.app.Fragment;

import app.base.ui.BaseSwipeBackFragment;
import navigation.SupportFragment;
import support.SwipeBackLayout;

/**
 * A screen's swipe-back state: the layout that wraps its view.
 */
public final class SwipeBackDelegate {
    public final Fragment fragment;
    public final SupportFragment owner;
    public SwipeBackLayout swipeBackLayout;

    public SwipeBackDelegate(BaseSwipeBackFragment<?> fragment) {
        this.fragment = fragment;
        this.owner = fragment;
    }
}
