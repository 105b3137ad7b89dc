package com.lemon.wifiapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lemon.wifiapp.home.MainActivity;
import com.lemon.wifiapp.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testing.Screens;

/**
 * Starts the app as a user does (mvn -Dtest=StartHost test): the splash with the service agreement,
 * 同意, the countdown, the home screen and its second tab. Prints what each screen shows and
 * writes target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screens.idle(500);
        show(welcome, "1-agreement");

        Screens.click(Screens.textView(welcome, "同意"));
        show(welcome, "2-countdown");
        Screens.idle(3000);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertTrue("the countdown opens the home screen", next != null && welcome.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.idle(1000);
        show(main, "3-home-wifi");

        Screens.click(Screens.textView(main, "我的"));
        show(main, "4-home-mine");
    }

    private static void show(android.app.Activity activity, String name) throws Exception {
        System.out.println("== " + name + ": " + Screens.visibleTexts(activity));
        System.out.println("   " + Screens.screenshot(activity, name));
    }
}
