/*
 * Web view client that keeps the base page-finished behaviour and logs each page finish.
 */
package app.web;

import app.flow.Logger;

import android.webkit.WebView;

import agent.BaseWebViewClient;

public final class PageFinishClient extends BaseWebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        Logger.log("onPageFinished");
    }
}
