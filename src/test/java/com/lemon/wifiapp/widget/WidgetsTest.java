package com.lemon.wifiapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import beehive.WifiNotOpenView;
import testing.Screens;

/** The widgets the screens show: the security test's beehive and score, the gauges, the WiFi-off view. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private ActivityController<MainActivity> home;

    @After
    public void closeHome() {
        // Ends the screens' background runs (security test, noise sampler) with the activity.
        home.pause().stop().destroy();
    }

    /**
     * Home, 去检测: the ring turns 1° per 16 ms; the centre pulse (1.5 s, fading out) starts 1.5 s
     * after the screen starts the bar and again 1.8 s after each pulse, until the test's end stops it.
     */
    @Test
    public void beehiveTurnsAndPulsesUntilTheSecurityTestEnds() {
        BeehiveProgressBar bar = openSecurityTest().findViewById(R.id.pbBeehive);
        long opened = SystemClock.uptimeMillis() - 600;
        assertTrue(bar.animating);
        float angle = bar.arcStartAngle;
        Screens.idle(160);
        assertEquals(angle + 10, bar.arcStartAngle, 1);

        Screens.idle(opened + 1400 - SystemClock.uptimeMillis());
        assertEquals("no pulse before 1.5 s", 0, bar.centerDotColor);
        Screens.idle(200);
        assertEquals("the pulse ran and faded out", 0x00FFFFFF, bar.centerDotColor);
        for (int pulse = 0; pulse < 2; pulse++) {
            bar.centerDotColor = 0;
            Screens.idle(1700);
            assertEquals("no pulse within 1.8 s of the last", 0, bar.centerDotColor);
            Screens.idle(200);
            assertEquals("the pulse repeats", 0x00FFFFFF, bar.centerDotColor);
        }

        // The test runs on another thread for about 6 s; its end sets animating = false.
        assertTrue(Screens.waitFor(15000, () -> !bar.animating));
        angle = bar.arcStartAngle;
        bar.centerDotColor = 0;
        Screens.idle(5000);
        assertEquals("the ring stops (one last frame at most)", angle, bar.arcStartAngle, 1);
        assertEquals("no more pulses", 0, bar.centerDotColor);
    }

    /** The security test's score is a DinTextView: its typeface is the asset DIN-Medium.otf. */
    @Test
    public void securityScoreShowsInDinFont() {
        DinTextView score = openSecurityTest().findViewById(R.id.tvScore);
        assertTrue(Screens.waitFor(3000, () -> "60".contentEquals(score.getText()) && score.isShown()));
        assertEquals("DIN-Medium.otf", shadowOf(score.getTypeface()).getFontDescription().getFamilyName());
    }

    /**
     * Gauges: progress stays within [min, max] (setMax/setMin do not re-clamp, drawing does) and the
     * needle turns to -30° + 240° × (progress - min) / (max - min). The noise screen sets its gauge's
     * range and start value from Kotlin (`max = 130`, `min = 20`, `progress = 0`).
     */
    @Test
    public void gaugesKeepProgressInRangeAndTurnTheNeedle() {
        MainActivity main = home();
        Screens.click(main.findViewById(R.id.ivNoise));
        CustomProgressBar noise = ((Fragment) Screens.top(main)).requireView().findViewById(R.id.pbCheckNoise);
        assertEquals(20, noise.getMin());
        assertEquals(130, noise.getMax());
        assertTrue(noise.getProgress() >= 20 && noise.getProgress() <= 130);

        PointerProgressBar speed = new PointerProgressBar(main, null);
        speed.setMax(130);
        speed.setMin(20);
        for (View bar : new View[] {noise, speed}) {
            assertNeedle(bar, 5, 20, -30);
            assertNeedle(bar, 75, 75, 90);
            assertNeedle(bar, 500, 130, 210);
        }
        noise.setMax(100);
        speed.setMax(100);
        assertEquals(130, noise.getProgress());
        assertEquals(210, needleAngle(noise), 0.01);
        assertEquals(100, noise.getProgress());
        assertEquals(210, needleAngle(speed), 0.01);
        assertEquals(100, speed.getProgress());
    }

    /** WiFi off: the WiFi tab's list shows WifiNotOpenView with its layout's texts. */
    @Test
    public void wifiOffShowsTheNotOpenView() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        MainActivity main = home();
        TextView title = Screens.textView(main, "WiFi未开启或附近没有网络");
        assertTrue(title.isShown());
        assertTrue(title.getParent() instanceof WifiNotOpenView);
        assertTrue(Screens.textView(main, "开启WiFi").isShown());
        assertTrue(Screens.textView(main, "刷新").isShown());
    }

    private MainActivity home() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle(1000);
        return home.get();
    }

    /** Home, 去检测: the security test screen's view. */
    private View openSecurityTest() {
        MainActivity main = home();
        Screens.click(Screens.textView(main, "去检测"));
        return ((Fragment) Screens.top(main)).requireView();
    }

    private static void assertNeedle(View bar, int set, int kept, float angle) {
        shadowOf(bar).clearWasInvalidated();
        if (bar instanceof CustomProgressBar) {
            ((CustomProgressBar) bar).setProgress(set);
            assertEquals(kept, ((CustomProgressBar) bar).getProgress());
        } else {
            ((PointerProgressBar) bar).setProgress(set);
            assertEquals(kept, ((PointerProgressBar) bar).getProgress());
        }
        assertTrue("setProgress redraws", shadowOf(bar).wasInvalidated());
        assertEquals(angle, needleAngle(bar), 0.01);
    }

    /** Draws the bar and returns the last rotation, the needle's (the ticks turn before it). */
    private static float needleAngle(View bar) {
        float[] last = {Float.NaN};
        bar.draw(new Canvas() {
            @Override
            public void rotate(float degrees) {
                last[0] = degrees;
            }
        });
        return last[0];
    }
}
