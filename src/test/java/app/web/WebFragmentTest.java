/*
 * Checks the page that the Mine tab's user-agreement and privacy links open. The test opens the 我的
 * tab and follows the first link through the shared `open` helper. It then feeds a page title
 * through the web view's chrome client and walks Back through two history entries. The first Back
 * press is expected to stay on the page, and the second to leave it. Finally it opens the second
 * link from the Mine page.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lemon.wifiapp.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import testing.Screens;

/** Issue 5, job 6: the web page screen, opened from the Mine page's two links. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void minePageLinksOpenTheWebPageWhichShowsTheTitleAndGoesBackThroughItsHistory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(1000);
        Screens.click(Screens.textView(activity, "我的"));

        WebView web = open(activity, "用户协议", "http://doc.example/user.html");
        ShadowWebView shadow = shadowOf(web);
        // Sends the title the way a loaded page reports it, through the chrome client the fragment
        // registered. The header is expected to show the 25-character title cut to its first 15
        // characters plus "...".
        shadow.getWebChromeClient().onReceivedTitle(web, "UserAgreementOfTheWiFiApp");
        assertTrue(Screens.textView(activity, "UserAgreementOf...").isShown());

        // Two history entries let the web view go back, so the first Back press should stay inside
        // the page.
        shadow.pushEntryToHistory("http://doc.example/user.html");
        shadow.pushEntryToHistory("http://doc.example/user.html#terms");
        activity.onBackPressed();
        Screens.idle(1000);
        assertTrue(Screens.top(activity) instanceof WebFragment);
        // The press is expected to call goBack exactly once, leaving the first entry current.
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals("http://doc.example/user.html", web.getUrl());

        // With one entry left there is no page history to go back through, so this press is
        // expected to close the page.
        activity.onBackPressed();
        Screens.idle(1000);
        assertFalse(Screens.top(activity) instanceof WebFragment);
        // Reopening from the Mine page checks that the second link still works after a page was
        // closed.
        open(activity, "隐私条款", "http://doc.example/privacy.html");
    }

    /** Taps the Mine page's link and returns the web view of the page it opened, which loaded url. */
    private static WebView open(MainActivity activity, String link, String url) {
        Screens.click(Screens.textView(activity, link));
        Screens.idle(1000);
        WebFragment fragment = (WebFragment) Screens.top(activity);
        // The web view is reached through the fragment's own fields, not looked up in the view
        // tree.
        WebView web = fragment.agentWeb.webEntry.webView;
        // A parent shows the view was placed in the layout, not only created.
        assertNotNull(web.getParent());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return web;
    }
}
