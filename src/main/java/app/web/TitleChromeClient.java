/*
 * Chrome client that copies each received page title into the owning WebFragment's title bar,
 * shortening long titles, and logs console messages.
 */
package app.web;

import app.flow.Logger;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import agent.BaseChromeClient;

import kotlin.jvm.internal.Intrinsics;

import databinding.WebBinding;

public final class TitleChromeClient extends BaseChromeClient {
    public final WebFragment fragment;

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        // The title bar is updated only for a non-null, non-empty title, so null or empty titles
        // keep the previous title.
        if ((str != null && str.length() != 0 ? 0 : 1) == 0) {
            // Titles longer than 15 characters keep their first 15 and gain "...". A 20-character
            // title becomes 18 characters.
            if (str.length() > 15) {
                String str2 = str.substring(0, 15);
                Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String…ing(startIndex, endIndex)");
                str = str2.concat("...");
            }
            ((WebBinding) this.fragment.getBinding()).titleBar.setTitle(str);
        }
    }

    public TitleChromeClient(WebFragment webFragment) {
        super();
        this.fragment = webFragment;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null message is logged as the text "null" before being passed on to the base client.
        Logger.log("onConsoleMessage = " + (consoleMessage != null ? consoleMessage.message() : null));
        return super.onConsoleMessage(consoleMessage);
    }
}
