/*
 * Listens to AppBarLayout offset changes and records on the ScrollContentWrapper whether the bar
 * is fully expanded and whether it is fully collapsed.
 */
package appbar;

import com.google.android.material.appbar.AppBarLayout;

import listener.ScrollBoundary;
import wrapper.ScrollContentWrapper;

public final class AppBarScrollListener implements AppBarLayout.OnOffsetChangedListener {

    public final ScrollBoundary scrollState;

    public AppBarScrollListener(ScrollContentWrapper contentWrapper) {
        this.scrollState = contentWrapper;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully expanded and falls to -totalScrollRange when collapsed; with
        // a range of 200, an offset of -200 gives 200 + -200 = 0, so the bar counts as collapsed.
        boolean expanded = verticalOffset >= 0;
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        ScrollContentWrapper loadState = (ScrollContentWrapper) this.scrollState;
        loadState.appBarExpanded = expanded;
        loadState.appBarCollapsed = collapsed;
    }
}
