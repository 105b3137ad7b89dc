package api;

/** SmartRefreshLayout's RefreshLayout, as the callbacks of api.RefreshComponent receive it. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
