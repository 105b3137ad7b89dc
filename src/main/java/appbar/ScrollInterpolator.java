/*
 * Scroll-boundary helpers for a pull-to-refresh layout, plus an easing interpolator. isAtTop and
 * isAtBottom start from a view and a touch point, use isPointInChild to find the child under the
 * point and recurse into it. Children tagged "fixed", "fixed-top" or "fixed-bottom" stop the
 * search early. easeOut supplies the curve, and getInterpolation rescales it with constants
 * computed once at class load.
 */
package appbar;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import app.anim.interpolator.InterpolatorMath;

import com.fastfish.wifiapp.R;

import androidx.viewpager.widget.ViewPager;
import com.scwang.smart.refresh.layout.api.RefreshComponent;

public final class ScrollInterpolator implements Interpolator {
    /**
     * System display density, read once when the class loads.
     */
    public static final float density;
    public static final float normalizer;
    public static final float offset;

    static {
        density = Resources.getSystem().getDisplayMetrics().density;
        // Scale factor chosen so that easeOut(1) * normalizer equals 1.
        normalizer = 1.0f / easeOut(1.0f);
        // Whatever float rounding leaves after that product, added back so that an input of 1 maps
        // to 1.
        offset = 1.0f - easeOut(1.0f) * normalizer;
    }

    // True when the view (or the touched child) cannot scroll any further down.
    public static boolean isAtBottom(View view, PointF pointF, boolean allowUnscrollable) {
        // A visible view that can still scroll down is not at its bottom edge, so the search ends
        // here; 0 is View.VISIBLE.
        if (view.canScrollVertically(1) && view.getVisibility() == 0) {
            return false;
        }
        // Descends only into containers that are not scrolling widgets themselves, except that a
        // RefreshComponent is always searched. A touch point is needed to choose the child.
        if (view instanceof ViewGroup && pointF != null && ((view instanceof RefreshComponent) || !((view instanceof AbsListView) || (view instanceof ScrollView) || (view instanceof ScrollingView) || (view instanceof WebView) || (view instanceof NestedScrollingChild)))) {
            ViewGroup viewGroup = (ViewGroup) view;
            PointF childOffset = new PointF();
            // Walks children from last to first, so the child drawn on top wins when children
            // overlap.
            for (int childCount = viewGroup.getChildCount(); childCount > 0; childCount--) {
                View childAt = viewGroup.getChildAt(childCount - 1);
                if (isPointInChild(viewGroup, childAt, pointF.x, pointF.y, childOffset)) {
                    Object tag = childAt.getTag(R.id.srl_tag);
                    if ("fixed".equals(tag) || "fixed-top".equals(tag)) {
                        return false;
                    }
                    // Shifts the point into child coordinates for the recursive call, then undoes
                    // the shift so the caller's PointF comes back unchanged.
                    pointF.offset(childOffset.x, childOffset.y);
                    boolean atBottom = isAtBottom(childAt, pointF, allowUnscrollable);
                    pointF.offset(-childOffset.x, -childOffset.y);
                    return atBottom;
                }
            }
        }
        // Fallback: content that can still scroll up has reached its bottom. A view that cannot
        // scroll either way reports `allowUnscrollable`.
        return allowUnscrollable || view.canScrollVertically(-1);
    }

    // True when the view (or the touched child) cannot scroll any further up.
    public static boolean isAtTop(View view, PointF pointF) {
        if (view.canScrollVertically(-1) && view.getVisibility() == 0) {
            return false;
        }
        // Unlike isAtBottom, this descends into any ViewGroup, including scrolling widgets.
        if (view instanceof ViewGroup && pointF != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            PointF childOffset = new PointF();
            for (int childCount = viewGroup.getChildCount(); childCount > 0; childCount--) {
                View childAt = viewGroup.getChildAt(childCount - 1);
                if (isPointInChild(viewGroup, childAt, pointF.x, pointF.y, childOffset)) {
                    Object tag = childAt.getTag(R.id.srl_tag);
                    if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) {
                        return false;
                    }
                    pointF.offset(childOffset.x, childOffset.y);
                    boolean atTop = isAtTop(childAt, pointF);
                    pointF.offset(-childOffset.x, -childOffset.y);
                    return atTop;
                }
            }
        }
        // Reached when the view cannot scroll up, or is not visible, and no child under the point
        // blocked it.
        return true;
    }

    public static boolean isScrollingContainer(View view) {
        // A RefreshComponent is never treated as a scrolling container, even if it also matches
        // one of the types below.
        if (view instanceof RefreshComponent) {
            return false;
        }
        return (view instanceof AbsListView) || (view instanceof ScrollView) || (view instanceof ScrollingView) || (view instanceof WebView) || (view instanceof NestedScrollingChild) || (view instanceof ViewPager) || (view instanceof NestedScrollingParent);
    }

    // Moves the point into the child's coordinates and reports whether it lies inside the visible child.
    public static boolean isPointInChild(View parent, View child, float x, float y, PointF outOffset) {
        if (child.getVisibility() != 0) {
            return false;
        }
        float[] point = {x, y};
        // Converts from parent to child coordinates. With x = 50, parent scrollX = 0 and child
        // left = 30, the local x is 20.
        point[0] = (parent.getScrollX() - child.getLeft()) + point[0];
        point[1] = point[1] + (parent.getScrollY() - child.getTop());
        boolean inside = point[0] >= 0.0f && point[1] >= 0.0f && point[0] < ((float) child.getWidth()) && point[1] < ((float) child.getHeight());
        if (inside) {
            // The offset is written only on a hit, so callers should read it only after a true
            // return.
            outOffset.set(point[0] - x, point[1] - y);
        }
        return inside;
    }

    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With no layout params, the view is measured as MATCH_PARENT width (-1) and WRAP_CONTENT
        // height (-2).
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        // A positive fixed height is measured EXACTLY (1073741824). Otherwise the height is
        // UNSPECIFIED, so the view reports its natural height.
        view.measure(ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width), layoutParams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredHeight();
    }

    public static float easeOut(float f) {
        // The input is scaled by 8, so the curve switches branches at f = 0.125.
        float f2 = f * 8.0f;
        if (f2 >= 1.0f) {
            return InterpolatorMath.scaledDifference(1.0f, (float) Math.exp(1.0f - f2), 0.63212055f, 0.36787945f);
        }
        // Below the switch point the curve is f2 - (1 - e^-f2). For f = 0.0625, f2 = 0.5 and the
        // result is 0.5 - (1 - 0.6065) ≈ 0.1065; f = 0 gives 0.
        return f2 - (1.0f - ((float) Math.exp(-f2)));
    }

    @Override
    public final float getInterpolation(float f) {
        float easeOut = easeOut(f) * normalizer;
        // The offset is added only to positive values, so an input of 0 still maps to exactly 0.
        return easeOut > 0.0f ? easeOut + offset : easeOut;
    }
}
