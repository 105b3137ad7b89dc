package wrapper;

import android.view.View;

import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

import listener.ScrollBoundary;

/**
 * SmartRefreshLayout's content wrapper with the app bar state that appbar.AppBarScrollListener
 * writes: pull to refresh only while the bar is fully expanded, load more only while it is fully
 * collapsed.
 */
public class ScrollContentWrapper extends RefreshContentWrapper implements ScrollBoundary {
    public boolean appBarExpanded = true;
    public boolean appBarCollapsed = true;

    public ScrollContentWrapper(View view) {
        super(view);
    }

    @Override
    public boolean canRefresh() {
        return appBarExpanded && super.canRefresh();
    }

    @Override
    public boolean canLoadMore() {
        return appBarCollapsed && super.canLoadMore();
    }
}
