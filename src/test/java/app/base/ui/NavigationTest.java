/*
 * Runs the real activities under Robolectric and checks the screen stack through its visible
 * effects: which screen is on top, back stack counts, hidden flags, enter animations and the
 * per-screen hooks. The main looper is driven either by Screens.idle or by runUntil, which stops
 * at a chosen virtual time so a test can look at a screen while its enter animation is still
 * running. swipe feeds a synthetic left-edge drag through the activity, and HookRecorder is a bare
 * screen that logs the hooks it receives in order.
 */
package app.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.home.MainActivity;
import com.lemon.wifiapp.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.page.FeedbackFragment;
import app.page.MineFragment;
import app.speedtest.DeviceInfoFragment;
import app.speedtest.InternetSpeedTestFragment;
import app.speedtest.PingTestFragment;
import app.speedtest.WifiFragment;
import app.web.WebFragment;
import home.HomeScreen;
import navigation.SupportFragment;
import splash.SplashFragment;
import testing.Screens;

/** The screen stack: first screens, opening, back, swipe back and the visibility hooks. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void eachActivityShowsItsFirstScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screens.idle(500);
        assertTrue(Screens.top(welcome) instanceof SplashFragment);
        assertTrue(Screens.visibleTexts(welcome).contains("同意"));

        MainActivity main = home();
        assertTrue(Screens.top(main) instanceof HomeScreen);
        assertTrue(Screens.visibleTexts(main).containsAll(Arrays.asList("Ping测试", "WiFi", "我的")));
        // The home screen itself counts as one back stack entry, and the pushed ping screen below
        // makes it two.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void launchPushesWithEnterAnimationAndAddReplaces() {
        MainActivity main = home();
        Fragment home = (Fragment) Screens.top(main);
        main.findViewById(R.id.ivPing).performClick();
        // Stops 100 ms after the click so the enter animation can be checked while it is still
        // running.
        runUntil(SystemClock.uptimeMillis() + 100);
        PingTestFragment ping = (PingTestFragment) Screens.top(main);
        Animation enter = ping.getView().getAnimation();
        assertTrue("the pushed screen slides in", enter != null && enter.hasStarted() && !enter.hasEnded());
        Screens.idle(600);
        assertTrue(enter.hasEnded());
        // Once the push completes, the screen below is hidden, not removed.
        assertTrue(home.isHidden());
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());

        // addFragment: the ping screen makes way for feedback; back then returns home
        ping.addFragment(new FeedbackFragment());
        Screens.idle(600);
        assertTrue(Screens.top(main) instanceof FeedbackFragment);
        // addFragment removes the screen that calls it, so the back stack stays at 2 and back goes
        // straight to home.
        assertFalse(main.getSupportFragmentManager().getFragments().contains(ping));
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        Screens.idle(600);
        assertSame(home, Screens.top(main));
        assertFalse(home.isHidden());

        // the web page builds its WebView in onEnterAnimationEnd, once the animation is over
        Screens.click(Screens.textView(main, "我的"));
        main.findViewById(R.id.tvUserAgreement).performClick();
        // 250 ms is short of the enter animation, so onEnterAnimationEnd has not run yet and the
        // page has no WebView.
        runUntil(SystemClock.uptimeMillis() + 250);
        WebFragment web = (WebFragment) Screens.top(main);
        assertNull(findWebView(web.getView()));
        Screens.idle(600);
        assertNotNull(findWebView(web.getView()));
    }

    @Test
    public void backAsksTheTopScreenThenPopsAndFinishesAtTheRoot() {
        MainActivity main = home();
        Fragment home = (Fragment) Screens.top(main);
        Screens.click(main.findViewById(R.id.ivPing));
        main.onBackPressed();
        Screens.idle(600);
        assertSame(home, Screens.top(main));

        Screens.click(main.findViewById(R.id.ivPing));
        ArrayList<View> icons = new ArrayList<>();
        ((Fragment) Screens.top(main)).getView().findViewsWithText(icons, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The back icon is found by its content description.
        Screens.click(icons.get(0));
        assertSame(home, Screens.top(main));

        // the web page goes back in its history first; only then is it popped
        Screens.click(Screens.textView(main, "我的"));
        Screens.click(main.findViewById(R.id.tvUserAgreement));
        WebFragment web = (WebFragment) Screens.top(main);
        WebView view = findWebView(web.getView());
        // Two history entries let the first back press go back one page inside the WebView instead
        // of popping the screen.
        shadowOf(view).pushEntryToHistory("http://doc.example/a.html");
        shadowOf(view).pushEntryToHistory("http://doc.example/user.html");
        main.onBackPressed();
        Screens.idle(600);
        assertSame(web, Screens.top(main));
        assertEquals("http://doc.example/a.html", view.getUrl());
        main.onBackPressed();
        Screens.idle(600);
        assertSame(home, Screens.top(main));
        assertFalse(main.isFinishing());

        // Only one screen is left, so back now finishes the activity.
        main.onBackPressed();
        Screens.idle(600);
        assertTrue("back at the root finishes the activity", main.isFinishing());
    }

    @Test
    public void swipeFromTheLeftEdgePopsWhereTheScreenAllowsIt() {
        MainActivity main = home();
        Fragment home = (Fragment) Screens.top(main);
        Screens.click(main.findViewById(R.id.ivPing));
        // The drag is released far to the right, so the swipe finishes and pops the ping screen
        // without animation, bringing the count back to 1.
        swipe(main);
        assertSame(home, Screens.top(main));
        assertFalse(home.isHidden());
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

        Screens.click(main.findViewById(R.id.ivSpeedTest));
        swipe(main);
        // The same gesture leaves this screen in place.
        assertTrue("the speed test turns swipe back off", Screens.top(main) instanceof InternetSpeedTestFragment);
    }

    @Test
    public void visibleAndInvisibleHooksFollowTheScreen() {
        MainActivity main = home();
        int flags = main.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue("ImmersionBar set up the status bar", (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        HomeScreen home = (HomeScreen) Screens.top(main);
        SupportFragment wifiTab = tab(home, WifiFragment.class);
        SupportFragment mineTab = tab(home, MineFragment.class);
        // The root-status flags are read off the live fragments: home and its WiFi tab report true
        // and the 我的 tab false, and pushing the info screen moves the flag to it.
        assertTrue(home.isRootStatus() && wifiTab.isRootStatus() && !mineTab.isRootStatus());

        Screens.click(main.findViewById(R.id.ivDetail));
        DeviceInfoFragment info = (DeviceInfoFragment) Screens.top(main);
        assertTrue(info.isRootStatus());
        assertNotNull("visible: the battery receiver is registered", info.batteryReceiver);
        assertFalse(home.isRootStatus() || wifiTab.isRootStatus());

        main.onBackPressed();
        Screens.idle(600);
        assertNull("invisible: the battery receiver is unregistered", info.batteryReceiver);
        // After the pop, the flags return to home and the WiFi tab.
        assertTrue(home.isRootStatus() && wifiTab.isRootStatus() && !mineTab.isRootStatus());
    }

    @Test
    public void hooksRunInOrderAndLazyInitOnlyOnce() {
        MainActivity main = home();
        HookRecorder screen = new HookRecorder();
        // Taken before the push, so the enter-end hook's timestamp can be compared with it.
        long pushed = SystemClock.uptimeMillis();
        BaseBindingFragment.launchFragment((BaseSwipeBackFragment<?>) Screens.top(main), screen);
        Screens.idle(600);
        assertEquals(Arrays.asList("visible", "lazy", "enterEnd"), screen.hooks);
        assertTrue("after the 300 ms enter animation", screen.enterEndAt - pushed >= 300);

        // a screen on top hides it; launching its class again (single task) returns to it
        PingTestFragment ping = new PingTestFragment();
        screen.launchFragment(ping);
        Screens.idle(600);
        // A second HookRecorder, whose class is already in the stack, is not added: the stack
        // returns to screen, popping ping, and stays at 2 entries.
        ping.launchFragment(new HookRecorder());
        Screens.idle(600);
        assertSame(screen, Screens.top(main));
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        Screens.idle(600);
        // Trace: pushed (visible, lazy, enterEnd), covered by ping (invisible), uncovered
        // (visible), then back calls handleBackPress, which returns false, so the screen is popped
        // (invisible); lazy appears only once across both visible hooks.
        assertEquals(Arrays.asList("visible", "lazy", "enterEnd", "invisible", "visible", "back", "invisible"),
                screen.hooks);
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(1000);
        return main;
    }

    /**
     * Runs the main looper's tasks one at a time up to virtual time t (an idle would play a running
     * animation to its end: each frame moves the clock on).
     */
    private static void runUntil(long t) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long next;
        // getNextScheduledTaskTime gives 0 when nothing is queued, which ends the loop, as does a
        // task due after t; each task runs with the clock moved to its own time.
        while ((next = looper.getNextScheduledTaskTime().toMillis()) != 0 && next <= t) {
            looper.runOneTask();
        }
    }

    private static SupportFragment tab(HomeScreen home, Class<?> type) {
        // Tabs are looked up in the home screen's child fragment manager, with their class name as
        // the tag.
        return (SupportFragment) home.getChildFragmentManager().findFragmentByTag(type.getName());
    }

    private static WebView findWebView(View view) {
        // Depth-first search of the view tree: the first WebView found wins, and null comes back
        // if there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger from 2 px in from the left edge to 90% of the width, then lifted. */
    private static void swipe(MainActivity main) {
        long down = SystemClock.uptimeMillis();
        int width = main.getWindow().getDecorView().getWidth();
        // Down at x = 2, inside the left edge zone; each move adds 9% of the width every 10 ms, so
        // with width 1080 x runs 99.2, 196.4 … 974, and the up lands at 972.
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 200, 0));
        for (int i = 1; i <= 10; i++) {
            main.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, 2 + i * width * 0.09f, 200, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, width * 0.9f, 200, 0));
        Screens.idle(1000);
    }

    /** Test-only screen that writes down its hooks in order (no real screen shows them all). */
    public static final class HookRecorder extends BaseSwipeBackFragment<ViewBinding> {
        /**
         * Hooks in call order: 'visible' comes from initImmersionBar and 'invisible' from
         * onFragmentResume, the mapping that the expected lists in
         * hooksRunInOrderAndLazyInitOnlyOnce rely on.
         */
        final List<String> hooks = new ArrayList<>();
        long enterEndAt;

        @Override
        public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
            View root = new FrameLayout(inflater.getContext());
            return () -> root;
        }

        @Override
        public void initImmersionBar() {
            super.initImmersionBar();
            hooks.add("visible");
        }

        @Override
        public void onFragmentResume() {
            hooks.add("invisible");
        }

        @Override
        public void onLazyInitView(Bundle savedInstanceState) {
            hooks.add("lazy");
        }

        @Override
        public void onEnterAnimationEnd(Bundle savedInstanceState) {
            hooks.add("enterEnd");
            enterEndAt = SystemClock.uptimeMillis();
        }

        @Override
        public boolean handleBackPress() {
            hooks.add("back");
            // Returning false lets the back press go on to pop this screen.
            return false;
        }
    }
}
