/*
 * Drives the home screen's WiFi list under Robolectric, with ShadowWifiManager's scan results,
 * connection info and signal level and ShadowConnectivityManager's network callbacks acting as the
 * device. start sets the scan results before building the main activity, whose first show requests
 * permissions while the refresh indicator runs; answer checks that request and answers it through
 * the activity result path, and startListing does both with a grant. Later scans arrive through
 * deliverScanResults or through pull, a synthesized drag, and tests read back rows, popups in the
 * window's decor view and toasts. The signal level is static Robolectric state, so teardown sets
 * it back to full.
 */
package app.speedtest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.home.MainActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.Screens;

/** The home screen's WiFi tab (issue 6), with Robolectric's WiFi and connectivity managers as the device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class WifiTabTest {

    /** What the list's refresh asks for, in one request: fine location and, for the noise meter, the microphone. */
    private static final String[] REFRESH = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO};
    /**
     * A WPA2 passphrase capability string; "[ESS]" alone marks an open network.
     */
    private static final String PSK = "[WPA2-PSK-CCMP][ESS]";

    /**
     * The app's WifiManager; shadowOf(wifi) sets what it reports.
     */
    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    /**
     * Read to find the network callbacks that a connect request registers.
     */
    private final ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));

    @After
    public void resetSignal() {
        // Static across tests, so it is reset to full, where every row shows icon 4.
        ShadowWifiManager.setSignalLevelInPercent(1f);
    }

    @Test
    public void firstShowAsksLocationScansAndListsOneSortedRowPerSsid() {
        // The connection info names Home, so that row is marked as connected.
        connectTo("Home");
        // Two Home results, an empty SSID and three others; the empty one is dropped, Home keeps
        // its first result at -50, and rows sort by signal: Home -50, Lab -60, Cafe -70.
        MainActivity a = start(scan("Cafe", -70, "[ESS]"), scan("Home", -50, PSK), scan("Home", -40, PSK),
                scan("", -30, PSK), scan("Lab", -60, PSK));
        // The indicator runs from the first show, before the permission request is answered.
        assertTrue(refreshLayout(a).isRefreshing());

        answer(a, true, REFRESH);

        assertEquals(Arrays.asList("Home|已连接|4", "Lab||4", "Cafe|开放WiFi|4"), rows(a));
        assertFalse(refreshLayout(a).isRefreshing());
    }

    @Test
    public void pullToRefreshRescansAndStopsWhenResultsArrive() {
        MainActivity a = start(scan("Home", -50, PSK));
        answer(a, true, REFRESH);
        // An empty list means the pull's scan produces no broadcast on its own, so the indicator
        // keeps running until results are set and delivered.
        shadowOf(wifi).setScanResults(new ArrayList<>());

        pull(a);
        assertTrue("the indicator runs until the results are in", refreshLayout(a).isRefreshing());
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Home", -50, PSK), scan("Office", -45, PSK)));
        deliverScanResults();

        assertFalse(refreshLayout(a).isRefreshing());
        // Office at -45 now comes before Home at -50.
        assertEquals(Arrays.asList("Office||4", "Home||4"), rows(a));
    }

    @Test
    public void noResultsOrWifiOffShowsWifiOffViewWhoseButtonsRetry() {
        // Without results no broadcast arrives, so one is sent by hand to end the scan.
        MainActivity a = start();
        answer(a, true, REFRESH);
        deliverScanResults();
        assertWifiOffView(a);

        shadowOf(wifi).setScanResults(Arrays.asList(scan("Home", -50, PSK)));
        // The refresh button rescans, and with a result set the list fills.
        Screens.click(Screens.textView(a, "刷新"));
        assertEquals(Arrays.asList("Home||4"), rows(a));

        // With WiFi off a pull ends at once and shows the off view even though results are still
        // set.
        wifi.setWifiEnabled(false);
        pull(a);
        assertFalse(refreshLayout(a).isRefreshing());
        assertWifiOffView(a);

        // The enable button turns WiFi on and lists the results again.
        Screens.click(Screens.textView(a, "开启WiFi"));
        assertTrue(wifi.isWifiEnabled());
        assertEquals(Arrays.asList("Home||4"), rows(a));
    }

    @Test
    public void rowTapOpensTheNetworksMenu() {
        MainActivity a = startListing(scan("Home", -50, PSK));

        tapRow(a, 0);

        // The menu is found as the popup holding the connect entry, and its title is the tapped
        // row's SSID.
        View menu = popupWith(a, R.id.tvConnectWiFi);
        assertEquals("Home", ((TextView) menu.findViewById(R.id.tvTitle)).getText().toString());
        for (String entry : new String[] {"立即连接", "WiFi详情", "取消"}) {
            assertTrue(entry, Screens.textView(a, entry).isShown());
        }
        Screens.click(Screens.textView(a, "取消"));
        // Cancel dismisses the menu, so no popup holds the entry any more.
        assertNull(popupWith(a, R.id.tvConnectWiFi));
    }

    @Test
    public void connectAsksPasswordThenConnectsAndRefreshesTheRows() {
        MainActivity a = startListing(scan("Home", -50, PSK), scan("Cafe", -70, "[ESS]"));
        // Row 0 is Home, as -50 sorts before -70.
        openPasswordDialog(a, 0);
        View dialog = popupWith(a, R.id.etPwd);
        EditText password = dialog.findViewById(R.id.etPwd);
        assertEquals("Home", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());

        // The eye toggles between plain text and password masking, two clicks back to masked.
        Screens.click(dialog.findViewById(R.id.flEye));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.click(dialog.findViewById(R.id.flEye));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Empty and whitespace-only passwords are both refused with a toast while the dialog stays
        // open.
        for (String blank : new String[] {"", "   "}) {
            password.setText(blank);
            Screens.click(dialog.findViewById(R.id.tvConfirm));
            assertEquals("请输入WiFi密码", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShown());
        }
        password.setText("secret123");
        Screens.click(dialog.findViewById(R.id.tvConfirm));
        // A valid password closes the dialog and registers exactly one network request callback.
        assertNull(popupWith(a, R.id.etPwd));
        assertEquals(1, connectivity.getNetworkCallbacks().size());

        // The connection info changes before the callback fires, so the refreshed rows mark Home
        // as connected.
        connectTo("Home");
        // Hands the pending request a network, as the system does when the connection succeeds.
        connectivity.getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(101));
        Screens.idle(500);
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Home|已连接|4", "Cafe|开放WiFi|4"), rows(a));
    }

    @Test
    public void connectFailsWhenTheNetworkIsUnavailableOrAfterFifteenSeconds() {
        MainActivity a = startListing(scan("Home", -50, PSK));

        connect(a, "secret123");
        // Unavailability fails at once and withdraws the request.
        connectivity.getNetworkCallbacks().iterator().next().onUnavailable();
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertTrue("the request is withdrawn", connectivity.getNetworkCallbacks().isEmpty());

        ShadowToast.reset();
        connect(a, "secret123");
        // No toast after 14 s of idle but one after 15 s, so the timeout falls in that last second
        // and also withdraws the request.
        Screens.idle(14_000);
        assertNull(ShadowToast.getTextOfLatestToast());
        Screens.idle(1_000);
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertTrue(connectivity.getNetworkCallbacks().isEmpty());
    }

    /** The security comes from the network's capabilities: WPA for a passphrase network, OPEN for an open one. */
    @Test
    public void detailsShowNameSignalPercentAndSecurity() {
        // Robolectric turns a percent p into level (int)(p × 99), so 0.5 gives 49.5, cut to 49%.
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        MainActivity a = startListing(scan("Home", -50, PSK), scan("Cafe", -70, "[ESS]"));
        tapRow(a, 0);

        Screens.click(Screens.textView(a, "WiFi详情"));
        Screens.idle(1000);

        assertTrue(Screens.top(a) instanceof WifiInfoFragment);
        View screen = ((WifiInfoFragment) Screens.top(a)).getView();
        assertEquals("Home", ((TextView) screen.findViewById(R.id.tvWiFiName)).getText().toString());
        assertEquals("49%", ((TextView) screen.findViewById(R.id.tvWiFiLevel)).getText().toString());
        // Home's passphrase capabilities show as WPA; Cafe's open "[ESS]" shows as OPEN.
        assertEquals("WPA", ((TextView) screen.findViewById(R.id.tvWiFiSecurity)).getText().toString());

        a.onBackPressed();
        Screens.idle(1000);
        tapRow(a, 1);
        Screens.click(Screens.textView(a, "WiFi详情"));
        Screens.idle(1000);
        screen = ((WifiInfoFragment) Screens.top(a)).getView();
        assertEquals("Cafe", ((TextView) screen.findViewById(R.id.tvWiFiName)).getText().toString());
        assertEquals("OPEN", ((TextView) screen.findViewById(R.id.tvWiFiSecurity)).getText().toString());
    }

    @Test
    public void clockInShowsLoadingThenSuccessToast() {
        MainActivity a = startListing(scan("Home", -50, PSK));

        // performClick runs the click without Screens.click's own idling, so the timings below
        // count from this moment.
        a.findViewById(R.id.tvClockIn).performClick();
        // The loading popup is still shown after 1 s, and after 1.3 s it is gone with the success
        // toast shown.
        Screens.idle(1000);
        assertNotNull("loading popup", loadingPopup(a));
        assertNull(ShadowToast.getTextOfLatestToast());

        Screens.idle(300);
        assertNull(loadingPopup(a));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolCardsOpenTheirScreens() {
        MainActivity a = startListing(scan("Home", -50, PSK));
        // Each card id and the screen it opens; the speed test and security screens each have two
        // entry points.
        Object[][] cards = {
            {R.id.ivNoise, NoiseCheckFragment.class}, {R.id.ivDetail, DeviceInfoFragment.class},
            {R.id.ivPing, PingTestFragment.class}, {R.id.ivSpeedTest, InternetSpeedTestFragment.class},
            {R.id.tvSpeedTest, InternetSpeedTestFragment.class}, {R.id.tvSignalEnhance, SignalEnhanceFragment.class},
            {R.id.tvCheckSecurity, SecurityTestFragment.class}, {R.id.tvCheckSecurityBtn, SecurityTestFragment.class},
        };
        // The root view reaches cards outside the list as well.
        View home = a.findViewById(R.id.rvWiFiList).getRootView();
        for (Object[] card : cards) {
            Screens.click(home.findViewById((Integer) card[0]));
            assertEquals(card[1], Screens.top(a).getClass());
            a.onBackPressed();
            Screens.idle(1000);
            // Back must leave the opened screen before the next card is tried.
            assertNotEquals(card[1], Screens.top(a).getClass());
        }
    }

    @Test
    public void deniedLocationStopsTheIndicatorWithoutScanning() {
        MainActivity a = start(scan("Home", -50, PSK));

        // With location denied the indicator stops and no scan fills the list.
        answer(a, false, REFRESH);

        assertFalse(refreshLayout(a).isRefreshing());
        assertEquals(new ArrayList<String>(), rows(a));
    }

    @Test
    public void listKeepsFirstResultPerSsidSortedBySignalThenNameAndKeepsItOnEmptyScan() {
        MainActivity a = startListing();
        // The WiFi list fragment is a child of the top fragment, tagged with its class name.
        WifiFragment fragment = (WifiFragment) ((androidx.fragment.app.Fragment) Screens.top(a)).getChildFragmentManager()
                .findFragmentByTag(WifiFragment.class.getName());
        // A listener built here feeds results straight to the fragment, without a broadcast.
        WifiScanResultsListener listener = new WifiScanResultsListener(fragment);

        // a and b tie at -60 and sort by name; the first c at -70 is kept over the later -40; the
        // null SSID is dropped; the open d at -50 is listed first.
        listener.onScanResults(Arrays.asList(scan("b", -60, PSK), scan("a", -60, PSK), scan("c", -70, PSK),
                scan("c", -40, PSK), scan(null, -30, PSK), scan("d", -50, "[ESS]")));
        assertEquals(Arrays.asList("d -50", "a -60", "b -60", "c -70"), items(fragment));

        // An empty result keeps the earlier four items.
        listener.onScanResults(new ArrayList<>());
        assertEquals(4, items(fragment).size());
    }

    @Test
    public void signalIconFollowsTheLevelThresholds() {
        MainActivity a = startListing(scan("Home", -50, PSK));
        RecyclerView list = a.findViewById(R.id.rvWiFiList);
        // Each pair is level and expected icon: 0 to 24 give 1, 25 to 49 give 2, 50 to 74 give 3,
        // 75 to 99 give 4.
        int[][] levelToIcon = {{0, 1}, {24, 1}, {25, 2}, {49, 2}, {50, 3}, {74, 3}, {75, 4}, {99, 4}};
        for (int[] pair : levelToIcon) {
            // (level + 0.5) / 99 makes Robolectric's (int)(p × 99) land on that level; 24 gives
            // 24.5, cut to 24, and 99 gives more than 1, capped to 1f and level 99.
            ShadowWifiManager.setSignalLevelInPercent(Math.min(1f, (pair[0] + 0.5f) / 99f));
            // Rebinding the rows makes them read the new level.
            list.getAdapter().notifyDataSetChanged();
            Screens.idle(100);
            assertEquals("level " + pair[0], Arrays.asList("Home||" + pair[1]), rows(a));
        }
    }

    // --- the device and the user

    private MainActivity start(ScanResult... results) {
        // Set before the activity is built, so the first scan sees these results.
        shadowOf(wifi).setScanResults(Arrays.asList(results));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first show run far enough to request permissions.
        Screens.idle(1500);
        return a;
    }

    private MainActivity startListing(ScanResult... results) {
        MainActivity a = start(results);
        answer(a, true, REFRESH);
        return a;
    }

    /** Checks the last permission request and answers it as the user does. */
    private static void answer(MainActivity a, boolean grant, String... expected) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The request must match the expected permissions in order.
        assertArrayEquals(expected, request.requestedPermissions);
        // PERMISSION_GRANTED is 0, so for a grant the zero-filled array already reports every
        // permission as granted.
        int[] results = new int[expected.length];
        if (grant) {
            // Also granted on the application, so later permission checks agree with the answer.
            shadowOf(a.getApplication()).grantPermissions(expected);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // As the system answers: through the activity's result dispatch, which also ends the pending request.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", expected)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Lets the scan started by the answer finish and the rows bind.
        Screens.idle(1500);
    }

    /** The device's broadcast at the end of a scan (Robolectric sends none for an empty list). */
    private static void deliverScanResults() {
        // Sent to the application, then idled so the list can bind the results.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Screens.idle(1500);
    }

    private void connectTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Only the SSID is set on the connection info.
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static ScanResult scan(String ssid, int level, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        // The BSSID's last digit comes from the level: -45 % 10 is -5, giving "02:00:00:00:00:05";
        // -50 and -40 share the digit 0.
        result.BSSID = "02:00:00:00:00:0" + Math.abs(level % 10);
        result.level = level;
        // One fixed 2.4 GHz frequency for every result.
        result.frequency = 2437;
        result.capabilities = capabilities;
        return result;
    }

    /** A finger dragging the list down from its top. */
    private static void pull(MainActivity a) {
        SmartRefreshLayout layout = refreshLayout(a);
        // Every event shares the down time t.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Down at y 10, then twenty 30 px moves 16 ms apart, and up at y 610 after 400 ms: a 600
        // px drag downward.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 610, 0));
        // Lets the refresh start and any scan results bind.
        Screens.idle(1500);
    }

    private static void tapRow(MainActivity a, int index) {
        RecyclerView list = a.findViewById(R.id.rvWiFiList);
        // The index is among the laid-out children, so only rows on screen can be tapped.
        Screens.click(list.getChildAt(index));
    }

    private static void openPasswordDialog(MainActivity a, int row) {
        tapRow(a, row);
        // The menu's connect entry opens the password dialog.
        Screens.click(Screens.textView(a, "立即连接"));
    }

    /** Connects to the first row with this password; the request is then pending. */
    private void connect(MainActivity a, String pwd) {
        openPasswordDialog(a, 0);
        View dialog = popupWith(a, R.id.etPwd);
        ((EditText) dialog.findViewById(R.id.etPwd)).setText(pwd);
        Screens.click(dialog.findViewById(R.id.tvConfirm));
        // One callback means the request is pending and the test can answer it.
        assertEquals(1, connectivity.getNetworkCallbacks().size());
    }

    private static SmartRefreshLayout refreshLayout(MainActivity a) {
        return a.findViewById(R.id.refreshLayout);
    }

    private static void assertWifiOffView(MainActivity a) {
        assertEquals(new ArrayList<String>(), rows(a));
        // Both buttons of the WiFi-off view are shown, and the list has no rows.
        assertTrue(Screens.textView(a, "开启WiFi").isShown());
        assertTrue(Screens.textView(a, "刷新").isShown());
    }

    /** Each shown row as "SSID|state|signal icon 1-4". */
    private static List<String> rows(MainActivity a) {
        RecyclerView list = a.findViewById(R.id.rvWiFiList);
        // indexOf plus one maps the drawable to 1 to 4; a drawable outside the four gives 0.
        List<Integer> icons = Arrays.asList(R.drawable.icon_wifi_level_1, R.drawable.icon_wifi_level_2,
                R.drawable.icon_wifi_level_3, R.drawable.icon_wifi_level_4);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView desc = row.findViewById(R.id.tvDesc);
            ImageView level = row.findViewById(R.id.ivWiFiLevel);
            // Only children that hold a description view count as rows.
            if (desc != null) {
                // A hidden description reads as empty, which gives rows such as "Lab||4".
                rows.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + "|" + (desc.isShown() ? desc.getText() : "")
                        + "|" + (icons.indexOf(shadowOf(level.getDrawable()).getCreatedFromResId()) + 1));
            }
        }
        return rows;
    }

    private static List<String> items(WifiFragment fragment) {
        List<String> items = new ArrayList<>();
        // Reads the adapter's items rather than the views, so items not on screen count too.
        for (ScanResult result : fragment.getAdapter().getItems()) {
            items.add(result.SSID + " " + result.level);
        }
        return items;
    }

    /** The shown popup holding a view with this id, or null. */
    private static View popupWith(MainActivity a, int id) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Searches from the last child back, so the most recently added matching popup is
        // returned.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child instanceof BasePopupView && child.findViewById(id) != null) {
                return child;
            }
        }
        return null;
    }

    private static LoadingPopupView loadingPopup(MainActivity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Returns the first loading popup among the decor's children.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof LoadingPopupView) {
                return (LoadingPopupView) decor.getChildAt(i);
            }
        }
        return null;
    }
}
