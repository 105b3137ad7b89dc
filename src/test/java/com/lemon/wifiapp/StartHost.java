/*
 * Runs the whole start-up path and records each screen as printed text and a screenshot. The WiFi
 * scan results and the current connection are set before any activity exists, so the home screen
 * reads them when it starts. The welcome activity is driven through the agreement and its
 * countdown. The intent that activity records is then used to build the home activity, because
 * Robolectric records started activities instead of launching them. A pending location-permission
 * request is answered as granted before the home screen is captured, and the 我的 tab is captured
 * last.
 */
package com.lemon.wifiapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lemon.wifiapp.home.MainActivity;
import com.lemon.wifiapp.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

import testing.Screens;

/**
 * Starts the app as a user does (mvn -Dtest=StartHost test): the splash with the service agreement,
 * 同意, the countdown, the home screen (the user allows the location permission; Robolectric's WiFi
 * manager stands in for the device's WiFi) and its second tab. Prints what each screen shows and
 * writes target/screens/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    @Test
    public void start() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Three networks, from the strongest signal to the weakest, one of them open.
        shadowOf(wifi).setScanResults(Arrays.asList(network("Home", -45, "[WPA2-PSK-CCMP][ESS]"),
                network("Office-5G", -60, "[WPA2-PSK-CCMP][ESS]"), network("Cafe", -75, "[ESS]")));
        WifiInfo connected = ShadowWifiInfo.newInstance();
        // The connection uses the SSID of the first scanned network.
        shadowOf(connected).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(connected);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screens.idle(500);
        show(welcome, "1-agreement");

        Screens.click(Screens.textView(welcome, "同意"));
        show(welcome, "2-countdown");
        // Waits past the countdown; the splash test shows it counting 3s, 2s and 1s.
        Screens.idle(3000);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Both conditions must hold: a started intent alone would not show the splash has closed.
        assertTrue("the countdown opens the home screen", next != null && welcome.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.idle(1000);
        allowPermissions(main);
        show(main, "3-home-wifi");

        Screens.click(Screens.textView(main, "我的"));
        show(main, "4-home-mine");
    }

    /** Answers the pending permission request with "allow", as the system does. */
    private static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // No request means there is nothing to answer, for example when the permission was granted
        // earlier.
        if (request == null) {
            return;
        }
        // Granting at the application level makes later permission checks pass. The result is then
        // delivered under the key prefix that Activity uses for permission results, so the
        // activity's permission callback runs.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so each
        // requested permission reads as granted.
        int[] granted = new int[request.requestedPermissions.length];
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted));
        Screens.idle(1500);
    }

    private static ScanResult network(String ssid, int level, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        // Derives a distinct BSSID from the level. For -45, the integer division gives -4 and 10 -
        // (-4) = 14, so the BSSID ends ":14"; -60 gives ":16" and -75 gives ":17".
        result.BSSID = "02:00:00:00:00:" + (10 - level / 10);
        result.level = level;
        result.frequency = 2437;
        result.capabilities = capabilities;
        return result;
    }

    /**
     * Prints the visible texts and the screenshot's path under the step name, such as
     * "3-home-wifi".
     */
    private static void show(android.app.Activity activity, String name) throws Exception {
        System.out.println("== " + name + ": " + Screens.visibleTexts(activity));
        System.out.println("   " + Screens.screenshot(activity, name));
    }
}
