package listener;

import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

/**
 * The content of a SmartRefreshLayout that follows an AppBarLayout (SmartRefreshLayout's
 * CoordinatorLayoutListener, under the name appbar.AppBarScrollListener uses).
 */
public interface ScrollBoundary extends CoordinatorLayoutListener {
}
