/*
 * Lets the user drag a screen's content view off to the right from the left edge, with
 * ViewDragHelper tracking the touches while the gesture is on and the layout is not destroyed.
 * Capturing finds the fragment below and shows it, and each move slides that fragment's view in
 * parallax. On release the content settles at full width or at 0, one step per animation frame. At
 * idle, content at full width pops the owner quietly.
 */
package support;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;

import java.util.List;

import navigation.SupportFragment;

/**
 * Wraps a screen's view. Dragging it from the left edge shows the screen below; released past
 * 40% of the width (or flung right) it slides out and the screen is popped without animation,
 * else it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Compared with scrollPercent only when the release has no horizontal velocity: with a content
     * width of 1080 px, a stop at 432 px (0.4) slides back, while one at 443 px (about 0.41)
     * finishes.
     */
    private static final float FINISH_THRESHOLD = 0.4f;

    public SupportFragment owner;
    public View contentView;
    /** The screen below, shown while dragging. */
    public Fragment previousFragment;
    public boolean destroyed;

    private final ViewDragHelper dragHelper;
    private boolean enableGesture = true;
    private float parallaxOffset = 0.33f;
    private float scrollPercent;
    private int contentLeft;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // continueSettling moves the captured view one step and returns true while it still
            // has distance to go, so the runnable re-posts itself each frame until the settle ends
            // and the helper goes idle.
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * How far (as a fraction of its width) the screen below starts to the left while dragging.
     */
    public void setParallaxOffset(float offset) {
        parallaxOffset = offset;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || destroyed) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || destroyed) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout pass during a drag keeps the content where the drag has put it.
        if (contentView != null) {
            // offsetLeftAndRight shifts by a delta, so subtracting the current left puts the view
            // exactly at contentLeft, which is the full width after a finished swipe.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    /**
     * The screen just below the owner in its fragment manager, or null at the root.
     */
    private Fragment findPreviousFragment() {
        Fragment self = (Fragment) owner;
        List<Fragment> fragments = self.getParentFragmentManager().getFragments();
        // Walks backwards from the owner's index; if the owner is absent, indexOf gives -1 and the
        // loop starts at -2, so null comes back.
        for (int i = fragments.indexOf(self) - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) {
                return fragments.get(i);
            }
        }
        return null;
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != contentView || owner == null || !dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId)) {
                return false;
            }
            previousFragment = findPreviousFragment();
            if (previousFragment == null) {
                return false;
            }
            View previous = previousFragment.getView();
            if (previous != null) {
                previous.setVisibility(VISIBLE);
            }
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return owner != null ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its width: with width 1080, a left of -30 becomes 0
            // and 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = changedView.getWidth() == 0 ? 0f : (float) left / changedView.getWidth();
            View previous = previousFragment == null ? null : previousFragment.getView();
            if (previous != null) {
                // The screen below starts offset to the left and reaches 0 as the drag completes:
                // width 1080, offset 0.33 and scrollPercent 0.4 give -1080 × 0.33 × 0.6 ≈ -213.8
                // px.
                previous.setTranslationX(-previous.getWidth() * parallaxOffset * (1f - scrollPercent));
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling finishes and any leftward one returns; only a release at rest
            // uses the threshold.
            boolean finish = xvel > 0 || (xvel == 0 && scrollPercent > FINISH_THRESHOLD);
            dragHelper.settleCapturedViewAt(finish ? releasedChild.getWidth() : 0, 0);
            ViewCompat.postOnAnimation(SwipeBackLayout.this, settle);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE || previousFragment == null) {
                return;
            }
            View previous = previousFragment.getView();
            if (previous != null) {
                previous.setTranslationX(0f);
            }
            // scrollPercent reaches 1 only when the content has settled at its full width;
            // otherwise the screen below is hidden again if its fragment is hidden, so a cancelled
            // drag leaves it as it was.
            if (scrollPercent >= 1f && !destroyed) {
                Fragment fragment = (Fragment) owner;
                owner.getFragmentDelegate().swipeBackHelper.popQuiet(fragment.getParentFragmentManager(), fragment);
            } else if (previous != null && previousFragment.isHidden()) {
                previous.setVisibility(GONE);
            }
        }
    }
}
