package app.util;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keeps a growing list's newest row in view.
 */
public final class ListAutoScroller {

    private ListAutoScroller() {
    }

    /** Scrolls recyclerView to the last of items (the adapter's list), if there is one. */
    public static void scroller(List<?> items, RecyclerView recyclerView) {
        if (!items.isEmpty()) {
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }
}
