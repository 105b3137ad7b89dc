/*
 * A RelativeLayout that wraps a view and forwards refresh-component calls to it when that view is
 * itself a RefreshComponent. The View constructor sets both the content view and the delegate. The
 * Context constructor leaves both null, so getView returns the wrapper itself and the forwarding
 * methods do nothing. A delegate on the other side of the layout (a footer used as a header, or
 * the reverse) has its refresh states shifted by one ordinal. Its view is also flipped vertically
 * when its spinner style is SpinnerStyle.f. With no delegate, the spinner style and the background
 * colour come from the content view's SmartRefreshLayout.LayoutParams.
 */
package smartrefresh.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import api.RefreshComponent;
import api.RefreshFooter;
import api.RefreshHeader;
import api.RefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import constant.SpinnerStyle;

public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshComponent {

    /**
     * Null when the wrapped view is not a RefreshComponent or when the Context constructor is
     * used. The field is public and can be reassigned, so each forwarding method also checks that
     * it is not this wrapper, which would recurse forever.
     */
    public RefreshComponent wrappedComponent;
    /**
     * Returned by getView in place of the wrapper. It stays null only through the Context
     * constructor.
     */
    public View contentView;
    /**
     * Once this is non-null, getSpinnerStyle returns it without checking the delegate or the
     * layout params again.
     */
    public SpinnerStyle spinnerStyleCache;

    /**
     * wrappedView must be non-null, because its context is read before anything else.
     */
    public RefreshComponentWrapper(final View wrappedView) {
        super(wrappedView.getContext(), null, 0);
        RefreshComponent wrappedComponent = null;
        if (wrappedView instanceof RefreshComponent) {
            wrappedComponent = (RefreshComponent) wrappedView;
        }
        this.contentView = wrappedView;
        this.wrappedComponent = wrappedComponent;
        // A component reused on the opposite side is mirrored vertically
        if ((this instanceof RefreshHeader && this.wrappedComponent instanceof RefreshFooter && this.wrappedComponent.getSpinnerStyle() == SpinnerStyle.f) || (this instanceof RefreshFooter && this.wrappedComponent instanceof RefreshHeader && this.wrappedComponent.getSpinnerStyle() == SpinnerStyle.f)) {
            // This flips the delegate's view about its pivot, which defaults to the view's centre.
            // It happens only when the delegate's own style is SpinnerStyle.f, and any other style
            // is left upright.
            this.wrappedComponent.getView().setScaleY(-1.0f);
        }
    }

    @Override
    public void a(final RefreshLayout refreshLayout, RefreshState previousState, RefreshState currentState) {
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            // Shift the states when a component is used on the opposite side
            if (this instanceof RefreshHeader && this.wrappedComponent instanceof RefreshFooter) {
                if (previousState.isFooter && previousState.isFooter && !previousState.isTwoLevel) {
                    // This maps to the constant declared just before it in RefreshState, so a
                    // state with ordinal 7 becomes ordinal 6. Two-level states are passed through
                    // unchanged.
                    previousState = RefreshState.values()[previousState.ordinal() - 1];
                }
                if (currentState.isFooter && currentState.isFooter && !currentState.isTwoLevel) {
                    currentState = RefreshState.values()[currentState.ordinal() - 1];
                }
            }
            else if (this instanceof RefreshFooter && this.wrappedComponent instanceof RefreshHeader) {
                if (previousState.isHeader && previousState.isHeader && !previousState.isTwoLevel) {
                    // This is the mirror case and maps to the next declared constant, so ordinal 3
                    // becomes ordinal 4.
                    previousState = RefreshState.values()[previousState.ordinal() + 1];
                }
                if (currentState.isHeader && currentState.isHeader && !currentState.isTwoLevel) {
                    currentState = RefreshState.values()[currentState.ordinal() + 1];
                }
            }
            this.wrappedComponent.a(refreshLayout, previousState, currentState);
        }
    }

    @Override
    public void h(final RefreshKernel kernel, final int headerHeight, final int extendHeight) {
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            this.wrappedComponent.h(kernel, headerHeight, extendHeight);
        }
        else if (this.contentView != null) {
            final ViewGroup.LayoutParams lp = this.contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // Without a delegate, the background colour of the layout params is drawn by the
                // layout behind this component.
                final int trans = ((SmartRefreshLayout.LayoutParams) lp).backgroundColor;
                kernel.requestDrawBackgroundFor(this, trans);
            }
        }
    }

    /**
     * Both fields stay null, so getSpinnerStyle ends at its default and every forwarding method is
     * a no-op.
     */
    public RefreshComponentWrapper(final Context context) {
        super(context, null, 0);
    }

    @Override
    public int b(final RefreshLayout refreshLayout, final boolean success) {
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            return this.wrappedComponent.b(refreshLayout, success);
        }
        return 0;
    }

    @SuppressLint({"RestrictedApi"})
    public final boolean c(final boolean enable) {
        return this.wrappedComponent instanceof RefreshHeader && ((RefreshHeader) this.wrappedComponent).c(enable);
    }

    @Override
    public final void d(final float percent, final int offset, final int maxDragHeight) {
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            this.wrappedComponent.d(percent, offset, maxDragHeight);
        }
    }

    @Override
    public void e(final float percent, final int offset, final int maxDragHeight, final int extendHeight, final boolean resetAfterAnimator) {
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            this.wrappedComponent.e(percent, offset, maxDragHeight, extendHeight, resetAfterAnimator);
        }
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!super.equals(obj)) {
            if (obj instanceof RefreshComponent) {
                return this.getView() == ((RefreshComponent) obj).getView();
            }
            return false;
        }
        return true;
    }

    @Override
    public void f(final RefreshLayout refreshLayout, final int height, final int extendHeight) {
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            this.wrappedComponent.f(refreshLayout, height, extendHeight);
        }
    }

    @Override
    public final boolean g() {
        return this.wrappedComponent != null && this.wrappedComponent != this && this.wrappedComponent.g();
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Order: the cached value, then the delegate's style (not cached), then the style in the
        // layout params, then a style chosen by height, and finally SpinnerStyle.c. Every result
        // except the delegate's is cached, so later changes to the layout params are not seen.
        final SpinnerStyle spinnerStyleCache = this.spinnerStyleCache;
        if (spinnerStyleCache != null) {
            return spinnerStyleCache;
        }
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            return this.wrappedComponent.getSpinnerStyle();
        }
        if (this.contentView != null) {
            final ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                // SpinnerStyle.of may yield null. The null is stored and the search goes on to the
                // height check.
                this.spinnerStyleCache = SpinnerStyle.of(((SmartRefreshLayout.LayoutParams) params).spinnerStyle);
                final SpinnerStyle spinnerStyleCache2 = this.spinnerStyleCache;
                if (spinnerStyleCache2 != null) {
                    return spinnerStyleCache2;
                }
            }
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT. A height of 0 or -1 takes the first of
            // the first five SpinnerStyle.g entries whose b is true. If none matches, the method
            // falls through to SpinnerStyle.c.
            if (params != null && (params.height == 0 || params.height == -1)) {
                final SpinnerStyle[] styles = SpinnerStyle.g;
                // Exactly five entries are read, so SpinnerStyle.g must hold at least five.
                for (int i = 0; i < 5; i++) {
                    final SpinnerStyle spinnerStyle = styles[i];
                    if (spinnerStyle.b) {
                        this.spinnerStyleCache = spinnerStyle;
                        return spinnerStyle;
                    }
                }
            }
        }
        return this.spinnerStyleCache = SpinnerStyle.c;
    }

    @Override
    public View getView() {
        if (this.contentView == null) {
            return this;
        }
        return this.contentView;
    }

    @Override
    public final void i(final RefreshLayout refreshLayout, final int headerHeight, final int extendHeight) {
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            this.wrappedComponent.i(refreshLayout, headerHeight, extendHeight);
        }
    }

    @Override
    public void setPrimaryColors(final int... primaryColors) {
        if (this.wrappedComponent != null && this.wrappedComponent != this) {
            this.wrappedComponent.setPrimaryColors(primaryColors);
        }
    }
}
