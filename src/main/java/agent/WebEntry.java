package agent;

import android.webkit.WebView;

/**
 * The web view an AgentWeb created.
 */
public final class WebEntry {

    public final WebView webView;

    public WebEntry(WebView webView) {
        this.webView = webView;
    }
}
