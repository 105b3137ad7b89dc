/*
 * Holds at most one full-screen view at a time. onShowCustomView adds it over the activity's
 * content and hides the web view. onHideCustomView removes it, shows the web view again and tells
 * the page through the saved callback. intercept runs that hide only while a view is up.
 * customView and callback are set and cleared together, so a non-null customView means a callback
 * is still waiting.
 */
package agent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Puts a page's full-screen view (a video) over the activity's content, hiding the web view, and
 * closes it on back.
 */
public final class BackInterceptorImpl implements InterceptorCandidate, BackInterceptor {

    private final Activity activity;
    private final WebView webView;
    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    public BackInterceptorImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show while one view is up is refused at once by telling the page it is hidden,
        // so the first view and its callback stay in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        this.callback = callback;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        // With no view up there is no callback to run, so a stray hide does nothing.
        if (customView == null) {
            return;
        }
        ((ViewGroup) customView.getParent()).removeView(customView);
        customView = null;
        webView.setVisibility(View.VISIBLE);
        callback.onCustomViewHidden();
        callback = null;
    }

    /** Closes the full-screen view if one shows. */
    @Override
    public boolean intercept() {
        if (customView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
