package agent;

import android.webkit.WebView;

import java.util.Map;

/**
 * Loads URLs into the web view, with the extra request headers kept per origin in headers.
 */
public final class UrlLoader {

    public final WebView webView;
    public final HttpHeaders headers = new HttpHeaders();

    public UrlLoader(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (extraHeaders == null || extraHeaders.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, extraHeaders);
        }
    }
}
