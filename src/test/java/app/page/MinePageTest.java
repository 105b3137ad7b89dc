/*
 * Opens the home activity under Robolectric, switches to the 我的 tab and drives its entries through
 * clicks. It checks which screen comes on top, that back returns to the same host screen, the URLs
 * the web pages load, the clipboard and the toasts. The feedback test walks the form's checks in
 * order, empty text and then empty contact, before a full submit.
 */
package app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.home.MainActivity;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.speedtest.InternetSpeedTestFragment;
import app.speedtest.SecurityTestFragment;
import app.web.WebFragment;
import testing.Screens;

/** The 我的 tab and the feedback screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    private MainActivity home;
    /**
     * The top screen's class once the tab is shown; each round trip must come back to this class.
     */
    private Class<?> homeScreen;

    private void openMine() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(1000);
        Screens.click(Screens.textView(home, "我的"));
        homeScreen = Screens.top(home).getClass();
        assertTrue(home.findViewById(R.id.tvFeedback).isShown());
    }

    private void clickAndBack(int id, Class<?> screen) {
        Screens.click(home.findViewById(id));
        assertTrue(screen.getName(), screen.isInstance(Screens.top(home)));
        home.onBackPressed();
        Screens.idle(600);
        // Compares classes, since the check only needs the same kind of host on top after the pop.
        assertEquals(homeScreen, Screens.top(home).getClass());
    }

    private String webUrl(int id) {
        Screens.click(home.findViewById(id));
        Screens.idle(600);
        WebFragment web = (WebFragment) Screens.top(home);
        // Read from the WebView's shadow: the last URL loaded into it, after the 600 ms idle has
        // let the page build its WebView.
        String url = shadowOf(web.agentWeb.webEntry.webView).getLastLoadedUrl();
        home.onBackPressed();
        Screens.idle(600);
        return url;
    }

    @Test
    public void mineOpensPagesAndCopiesTheContact() {
        openMine();
        assertEquals("http://doc.example/user.html", webUrl(R.id.tvUserAgreement));
        assertEquals("http://doc.example/privacy.html", webUrl(R.id.tvPrivacyClause));
        clickAndBack(R.id.tvFeedback, FeedbackFragment.class);
        clickAndBack(R.id.ivSecurityTestCard, SecurityTestFragment.class);
        clickAndBack(R.id.ivSpeedTestCard, InternetSpeedTestFragment.class);

        Screens.click(home.findViewById(R.id.tvContactInfoTitle));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The contact text shown on the page is what lands on the clipboard.
        assertEquals(((TextView) home.findViewById(R.id.tvContactInfo)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackCountsChecksAndSubmits() {
        openMine();
        Screens.click(home.findViewById(R.id.tvFeedback));
        FeedbackFragment feedback = (FeedbackFragment) Screens.top(home);
        EditText text = ((Fragment) feedback).requireView().findViewById(R.id.etFeedback);
        EditText contact = ((Fragment) feedback).requireView().findViewById(R.id.etContactInfo);
        TextView submit = ((Fragment) feedback).requireView().findViewById(R.id.tvSubmit);

        Screens.click(submit);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        text.setText("信号太弱");
        // The counter shows the text's length over a limit of 500; 信号太弱 is 4 characters.
        assertEquals("4/500", ((TextView) ((Fragment) feedback).requireView().findViewById(R.id.tvFeedbackLength)).getText().toString());
        Screens.click(submit);
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());

        contact.setText("13800000000");
        // Clicked directly and then moved on by only 100 ms, so the loading popup can be caught
        // before the submit completes.
        submit.performClick();
        Screens.idle(100);
        assertNotNull("the loading popup shows", loadingPopup());
        // After 1500 ms more the submit has finished: the 提交成功 toast is shown, the popup is gone
        // and the feedback screen has been popped back to the tab's host.
        Screens.idle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertNull(loadingPopup());
        assertEquals(homeScreen, Screens.top(home).getClass());
    }

    private LoadingPopupView loadingPopup() {
        // The popup is looked for among the decor view's direct children only.
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof LoadingPopupView) {
                return (LoadingPopupView) decor.getChildAt(i);
            }
        }
        return null;
    }
}
