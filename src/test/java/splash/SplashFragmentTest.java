/*
 * Exercises the splash screen from the app's start, from the first launch with the
 * service-agreement popup to later launches that skip it. Each test builds a fresh welcome
 * activity with `start` and finds the popup among the decor view's children. The stored agreement
 * flag is read back from the same preferences file the app writes. Agreeing is expected to store
 * false and run a three-second countdown into the home activity. Refusing is expected to finish
 * the splash and leave the flag unwritten or true. The agreement's link texts open a web page, and
 * Back from that page brings the popup back. The last tests check the settings property behind the
 * flag and where the four link spans sit in the text.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.wifiapp.dialog.ServiceAgreementDialog;
import com.lemon.wifiapp.home.MainActivity;
import com.lemon.wifiapp.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.web.WebFragment;
import settings.AppSettings;
import spans.AgreementClickableSpan;
import testing.Screens;

/** Issue 5, jobs 1-5: the splash with the service agreement and the countdown, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    /**
     * The expected content is the dialog's own constant, so the tests follow any change to the
     * wording.
     */
    private static final String TEXT = ServiceAgreementDialog.AGREEMENT_TEXT;

    @Test
    public void firstStartShowsTheAgreementWhichBackAndAnOutsideTouchKeep() {
        WelcomeActivity activity = start();
        ServiceAgreementDialog dialog = dialog(activity);
        assertTrue(Screens.top(activity) instanceof SplashFragment);
        assertNotNull(dialog);
        assertNotNull(Screens.textView(activity, "服务协议与隐私政策"));
        assertNotNull(Screens.textView(activity, "不同意"));
        assertNotNull(Screens.textView(activity, "同意"));
        Spanned content = (Spanned) dialog.binding.tvContent.getText();
        assertEquals(TEXT, content.toString());
        // Two link texts each appear twice, which gives four clickable spans.
        assertEquals(4, content.getSpans(0, content.length(), ClickableSpan.class).length);

        long now = SystemClock.uptimeMillis();
        // Back is sent as a down and up pair, as a real key press would be.
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        Screens.idle(600);
        // x = 2 is left of the dialog's box (70% of the width, centred): on the black shadow.
        assertTrue(dialog.getPopupImplView().getLeft() > 2);
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
        Screens.idle(600);
        // Neither Back nor the outside touch may close the popup or the activity.
        assertTrue(dialog.isShow());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeStoresTheChoiceAndCountsDownIntoTheHomeScreen() {
        WelcomeActivity activity = start();
        ServiceAgreementDialog dialog = dialog(activity);
        Screens.click(Screens.textView(activity, "同意"));
        assertFalse(dialog.isShow());
        // getBoolean defaults to true, so a missing key also reads true; only a written false
        // passes here, and it marks the agreement as accepted.
        assertFalse(prefs().getBoolean("serviceAgreementAccepted", true));

        TextView jump = activity.findViewById(com.fastfish.wifiapp.R.id.tvJump);
        List<String> shown = new ArrayList<>();
        // Each pass reads the label before waiting a second, which records 3s, 2s and 1s. No
        // activity may start during any of those three seconds.
        for (int i = 0; i < 3; i++) {
            assertTrue(jump.isShown());
            shown.add(jump.getText().toString());
            assertNull(shadowOf(activity).getNextStartedActivity());
            Screens.idle(1000);
        }
        assertEquals(Arrays.asList("3s跳过", "2s跳过", "1s跳过"), shown);
        assertHomeOpened(activity);
    }

    @Test
    public void disagreeFinishesTheSplash() {
        WelcomeActivity activity = start();
        Screens.click(Screens.textView(activity, "不同意"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Refusing must not store false: with the default true, an absent key passes too.
        assertTrue(prefs().getBoolean("serviceAgreementAccepted", true));
    }

    @Test
    public void eachLinkOpensItsWebPageAndBackShowsTheAgreementAgain() {
        WelcomeActivity activity = start();
        String user = "http://docs.example/user.html";
        String privacy = "http://doc.example/privacy.html";
        // The two links alternate, so each of their two occurrences in the text is clicked once.
        String[] links = {"《用户协议》", "《隐私协议》", "《用户协议》", "《隐私协议》"};
        String[] urls = {user, privacy, user, privacy};
        int from = 0;
        for (int i = 0; i < links.length; i++) {
            ServiceAgreementDialog dialog = dialog(activity);
            // Searching on from the last hit finds the next occurrence. With links at 25, 32, 101
            // and 108, from becomes 25, then indexOf from 26 gives 32, from 33 gives 101, and from
            // 102 gives 108.
            from = TEXT.indexOf(links[i], from);
            Spanned content = (Spanned) dialog.binding.tvContent.getText();
            // Takes the span covering the link's first character and clicks it directly rather
            // than touching the text.
            content.getSpans(from, from + 1, ClickableSpan.class)[0].onClick(dialog.binding.tvContent);
            Screens.idle(1000);
            assertFalse(dialog.isShow());
            WebFragment web = (WebFragment) Screens.top(activity);
            // The link text is the failure message, so a wrong URL names the link that produced
            // it.
            assertEquals(links[i], urls[i], shadowOf(web.agentWeb.webEntry.webView).getLastLoadedUrl());

            activity.onBackPressed();
            Screens.idle(1000);
            assertTrue(Screens.top(activity) instanceof SplashFragment);
            // The popup is looked up again because Back may have rebuilt the window's views.
            assertTrue(dialog(activity).isShow());
            from++;
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToTheCountdownWhichTvJumpSkips() {
        // Writing false records an earlier agreement. commit stores it synchronously, before the
        // activity reads it.
        prefs().edit().putBoolean("serviceAgreementAccepted", false).commit();
        WelcomeActivity activity = start();
        assertNull(dialog(activity));
        TextView jump = activity.findViewById(com.fastfish.wifiapp.R.id.tvJump);
        assertEquals("3s跳过", jump.getText().toString());
        jump.performClick();
        // Runs only the main-thread work due now without moving the clock, so the home screen must
        // open from the click and not from the countdown.
        shadowOf(Looper.getMainLooper()).idle();
        assertHomeOpened(activity);
    }

    @Test
    public void agreementPrefShowsTheDialogUntilAgreedUnderItsPropertyName() {
        AppSettings settings = AppSettings.getInstance();
        // With no explicit key, the stored name is expected to be the property's own name. That is
        // index 1 of properties, the key the prefs reads in these tests use.
        assertEquals(Boolean.TRUE, settings.serviceAgreementAccepted.defaultValue);
        assertNull(settings.serviceAgreementAccepted.key);
        assertEquals("serviceAgreementAccepted", AppSettings.properties[1].getName());
    }

    @Test
    public void theFourLinkRangesPointAtTheirLinkTexts() {
        ServiceAgreementDialog dialog = dialog(start());
        Spanned content = (Spanned) dialog.binding.tvContent.getText();
        List<String> ranges = new ArrayList<>();
        for (AgreementClickableSpan span : content.getSpans(0, content.length(), AgreementClickableSpan.class)) {
            int start = content.getSpanStart(span);
            int end = content.getSpanEnd(span);
            // Span ends are exclusive, so end - 1 is the last character: 25..30 covers the six
            // characters of 《用户协议》.
            ranges.add(start + ".." + (end - 1) + " " + span.spans[span.index] + "=" + TEXT.substring(start, end));
        }
        assertEquals(Arrays.asList("25..30 《用户协议》=《用户协议》", "101..106 《用户协议》=《用户协议》",
                "32..37 《隐私协议》=《隐私协议》", "108..113 《隐私协议》=《隐私协议》"), ranges);
    }

    private static WelcomeActivity start() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screens.idle(500);
        return activity;
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; this is the same file the settings are expected to
        // write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0);
    }

    /** The agreement popup on the activity's window, or null. */
    private static ServiceAgreementDialog dialog(WelcomeActivity activity) {
        // The popup is added as a direct child of the decor view, so only that level is searched.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof ServiceAgreementDialog) {
                return (ServiceAgreementDialog) child;
            }
        }
        // Returns null when no popup is shown, as on a later start after agreeing.
        return null;
    }

    private static void assertHomeOpened(WelcomeActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // Robolectric records the started intent, so its target class tells which screen would
        // open.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
