package agent;

import android.webkit.WebView;

/**
 * What a back press goes through on a web page: the interceptor, then the web view's history.
 */
public final class BackController {

    public final WebView webView;
    public final BackInterceptor interceptor;

    public BackController(WebView webView, BackInterceptor interceptor) {
        this.webView = webView;
        this.interceptor = interceptor;
    }
}
