package api;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import constant.SpinnerStyle;

/**
 * A refresh header or footer as smartrefresh.internal.RefreshComponentWrapper sees it:
 * SmartRefreshLayout's RefreshComponent with its callbacks under the names that copy uses
 * (a onStateChanged, b onFinish, d onHorizontalDrag, e onMoving, f onReleased,
 * g isSupportHorizontalDrag, h onInitialized, i onStartAnimator).
 */
public interface RefreshComponent extends com.scwang.smart.refresh.layout.api.RefreshComponent {

    @Override
    SpinnerStyle getSpinnerStyle();

    void a(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    int b(RefreshLayout layout, boolean success);

    void d(float percentX, int offsetX, int offsetMax);

    void e(float percent, int offset, int height, int maxDragHeight, boolean isDragging);

    void f(RefreshLayout layout, int height, int maxDragHeight);

    boolean g();

    void h(RefreshKernel kernel, int height, int maxDragHeight);

    void i(RefreshLayout layout, int height, int maxDragHeight);
}
