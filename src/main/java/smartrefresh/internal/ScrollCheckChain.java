/*
 * Answers whether a view can scroll up or down through a singly linked chain. Each link hands both
 * questions to its next link, so only the last link's touch point and enabled flag matter. That
 * last link answers through ScrollInterpolator.
 */
package smartrefresh.internal;

import android.graphics.PointF;
import android.view.View;

import appbar.ScrollInterpolator;

public final class ScrollCheckChain {

    /**
     * Defaults to true and is passed only to the isAtBottom check.
     */
    public boolean enabled;
    public ScrollCheckChain nextChain;
    /**
     * Starts null and is passed to ScrollInterpolator as it is.
     */
    public PointF touchPoint;

    public ScrollCheckChain() {
        super();
        this.enabled = true;
    }

    // Each check is handed to the next chain element when one is set
    public final boolean canScrollUp(final View view) {
        // A chain that links back to itself recurses until the stack overflows.
        final ScrollCheckChain nextChain = this.nextChain;
        if (nextChain != null) {
            return nextChain.canScrollUp(view);
        }
        return ScrollInterpolator.isAtBottom(view, this.touchPoint, this.enabled);
    }

    public final boolean canScrollDown(final View view) {
        final ScrollCheckChain nextChain = this.nextChain;
        if (nextChain != null) {
            return nextChain.canScrollDown(view);
        }
        return ScrollInterpolator.isAtTop(view, this.touchPoint);
    }
}
