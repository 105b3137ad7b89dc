/*
 * Opens each home screen tool card of the main activity under Robolectric and checks what its
 * screen shows, feeding device state through shadows: memory info and file system stats, battery
 * broadcasts, a microphone source and launcher activities registered with the package manager.
 * screen() and text(id) always read the fragment on top of home at the moment of the call. For the
 * noise meter, the source provider reads amplitude on every read and records the AudioRecord it
 * serves, so a test can change the level mid-run and later check the recorder's state. Teardown
 * clears the source provider.
 */
package app.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.media.AudioRecord;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.home.MainActivity;
import com.lemon.wifiapp.widget.BeehiveProgressBar;
import com.lemon.wifiapp.widget.CustomProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowStatFs;

import testing.Screens;

/** The home screen's tool cards: device info, noise meter, security test and signal enhance. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * Set by openHome; screen() and text(id) look up the top fragment of this activity.
     */
    private MainActivity home;
    /**
     * Volatile so a write from the test thread is seen by whichever thread calls readInShortArray.
     */
    private volatile short amplitude;
    /**
     * Captured when the provider is asked for a source, so tests can check its sample rate and,
     * after leaving, its state.
     */
    private volatile AudioRecord recorder;

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    private MainActivity openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(1000);
        return home;
    }

    private View screen() {
        // requireView throws if the top fragment has no view, so a screen that failed to open
        // fails here.
        return ((Fragment) Screens.top(home)).requireView();
    }

    private String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    /**
     * Scale is fixed at 100, so level is a percentage; temperature is in tenths of a degree and
     * voltage in millivolts.
     */
    private static Intent battery(int level, int status, int health, int tenthsDegree, int millivolts) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsDegree)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, millivolts);
    }

    @Test
    public void deviceInfoFillsOnceAndFollowsTheBatteryWhileShown() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8_000_000_000L;
        memory.availMem = 2_000_000_000L;
        // 2 GB available of 8 GB means 6 GB used, which the screen must show as 75%.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 1000 blocks with 250 available; the storage rows below expect 4096-byte blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        openHome();

        // The details card opens the device info screen.
        Screens.click(home.findViewById(R.id.ivDetail));
        assertTrue(Screens.top(home) instanceof DeviceInfoFragment);
        Point size = new Point();
        home.getWindowManager().getDefaultDisplay().getRealSize(size);
        assertEquals(String.valueOf(size.y), text(R.id.tvScreenHeight));
        assertEquals(String.valueOf(size.x), text(R.id.tvScreenWidth));
        assertEquals(Build.BRAND.toLowerCase(), text(R.id.tvBrand));
        assertEquals(Build.MODEL.replaceAll("\\s", ""), text(R.id.tvModel));
        assertEquals("35", text(R.id.tvSDKVersionCode));
        assertEquals(String.join(",", Build.SUPPORTED_ABIS), text(R.id.tvABIs));
        assertTrue(text(R.id.tvBootTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertFalse(text(R.id.tvRomInfo).isEmpty());
        assertEquals("75%", text(R.id.tvMemoryUsageRate));
        assertEquals(Formatter.formatFileSize(home, 8_000_000_000L), text(R.id.tvTotalMem));
        assertEquals(Formatter.formatFileSize(home, 2_000_000_000L), text(R.id.tvAvailMem));
        // Each storage row as its title and the figure beside it: 1000 blocks of 4096 bytes, 250 available.
        assertEquals("存储空间 25%", text(R.id.tvStorageValueTitle) + " " + text(R.id.tvStorageValue));
        assertEquals("总空间 " + Formatter.formatFileSize(home, 1000 * 4096L),
                text(R.id.tvStorageTotalTitle) + " " + text(R.id.tvStorageTotal));
        assertEquals("已用空间 " + Formatter.formatFileSize(home, 750 * 4096L),
                text(R.id.tvStorageAvailTitle) + " " + text(R.id.tvStorageAvail));
        assertEquals("可用空间 " + Formatter.formatFileSize(home, 250 * 4096L),
                text(R.id.tvStorageUsageTitle) + " " + text(R.id.tvStorageUsage));

        // 367 tenths must show as 36.7° and 4200 mV as 4.2V.
        home.sendBroadcast(battery(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 367, 4200));
        Screens.idle(100);
        assertEquals("80%", text(R.id.tvBatteryValue));
        assertEquals("充电状态", text(R.id.tvBatteryStatus));
        assertEquals("电池状态良好", text(R.id.tvBatteryHealthStatus));
        assertEquals("36.7\u00b0", text(R.id.tvBatteryTemperature));
        assertEquals("4.2V", text(R.id.tvBatteryVoltage));

        // Held so it can still be read after the screen is gone.
        TextView level = screen().findViewById(R.id.tvBatteryValue);
        home.onBackPressed();
        Screens.idle(600);
        assertFalse(Screens.top(home) instanceof DeviceInfoFragment);
        home.sendBroadcast(battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 300, 3900));
        Screens.idle(100);
        // The 50% broadcast sent after leaving does not reach the old view, so the screen stops
        // following the battery once it is left.
        assertEquals("80%", level.getText().toString());
    }

    private View openNoiseMeter(int firstAmplitude) {
        amplitude = (short) firstAmplitude;
        // The provider runs when the screen's AudioRecord needs a source; it records that recorder
        // and returns a source whose samples follow the current amplitude.
        ShadowAudioRecord.setSourceProvider(rec -> {
            recorder = rec;
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] buffer, int offset, int length, boolean blocking) {
                    for (int i = offset; i < offset + length; i++) {
                        // Samples alternate +amplitude and -amplitude, so each squared sample is
                        // amplitude², the mean square is amplitude² and decibels equal
                        // 20·log10(amplitude); 1000 gives 60 and 30000 gives 89.5, shown as 89.
                        buffer[i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                    }
                    // Every read fills the whole requested range, so the meter never sees a short
                    // read.
                    return length;
                }
            };
        });
        openHome();
        Screens.click(home.findViewById(R.id.ivNoise));
        assertTrue(Screens.top(home) instanceof NoiseCheckFragment);
        return screen();
    }

    private boolean showsDecibels(String value) {
        return Screens.waitFor(3000, () -> value.equals(text(R.id.tvVolumeValue)));
    }

    @Test
    public void noiseMeterShowsTheMicrophoneLevelAndReleasesItOnLeaving() {
        View screen = openNoiseMeter(1000);
        assertTrue(showsDecibels("60"));
        // The meter opens its recorder at 8000 Hz.
        assertEquals(8000, recorder.getSampleRate());
        // The progress bar follows the same decibel value as the text, 60 here.
        assertEquals(60, ((CustomProgressBar) screen.findViewById(R.id.pbCheckNoise)).getProgress());
        assertTrue(screen.findViewById(R.id.tvHint3).isSelected());
        // Changing the field changes the next samples the running meter reads.
        amplitude = 30000;
        assertTrue(showsDecibels("89"));
        assertEquals(89, ((CustomProgressBar) screen.findViewById(R.id.pbCheckNoise)).getProgress());
        assertTrue(screen.findViewById(R.id.tvHint4).isSelected());
        assertFalse(screen.findViewById(R.id.tvHint3).isSelected());

        home.onBackPressed();
        Screens.idle(600);
        // Leaving the screen releases the recorder, which leaves an AudioRecord uninitialized.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getState());
    }

    /** Decibels are 10·log10 of the mean square sample; each range selects exactly one hint. */
    @Test
    public void noiseDecibelsPickTheHintOfTheirRange() {
        View screen = openNoiseMeter(9);
        // Each case is amplitude, expected decibels, expected hint; 9 gives 19.08 and 9999 gives
        // 79.9996, shown as 19 and 79, so the value is cut down and the pairs sit on both sides of
        // the 20 and 80 edges.
        int[][] cases = {{9, 19, R.id.tvHint1}, {10, 20, R.id.tvHint2}, {9999, 79, R.id.tvHint3}, {10000, 80, R.id.tvHint4}};
        int[] hints = {R.id.tvHint1, R.id.tvHint2, R.id.tvHint3, R.id.tvHint4, R.id.tvHint5};
        for (int[] c : cases) {
            amplitude = (short) c[0];
            assertTrue("amplitude " + c[0], showsDecibels(String.valueOf(c[1])));
            // Exactly one of the five hints is selected, and it is the expected one.
            for (int hint : hints) {
                assertEquals("amplitude " + c[0], hint == c[2], screen.findViewById(hint).isSelected());
            }
        }
    }

    @Test
    public void securityTestScoresThenOpensItsScreens() {
        openHome();
        // Recorded so the last step can prove the internet item leads back to this same screen
        // class.
        Class<?> homeScreen = Screens.top(home).getClass();
        Screens.click(Screens.textView(home, "去检测"));
        assertTrue(Screens.top(home) instanceof SecurityTestFragment);
        View screen = screen();
        // While checking, the score first reaches 60 with the description and beehive animation
        // still in progress.
        assertTrue(Screens.waitFor(5000, () -> "60".equals(text(R.id.tvScore))));
        assertEquals("正在检测中...", text(R.id.tvDesc));
        assertTrue(((BeehiveProgressBar) screen.findViewById(R.id.pbBeehive)).animating);
        // The finished score is 75, with three checks run and one item left to improve, and the
        // animation stopped.
        assertTrue(Screens.waitFor(15000, () -> "75".equals(text(R.id.tvScore))));
        assertEquals("经过3项安全检测，建议优化项为1个", text(R.id.tvDesc));
        assertFalse(((BeehiveProgressBar) screen.findViewById(R.id.pbBeehive)).animating);
        // Both item spinners are hidden once checking ends.
        assertEquals(View.GONE, screen.findViewById(R.id.pbSignalEnhance).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pbNetTest).getVisibility());

        // Each item's button opens its own screen; back returns to the security test each time.
        Screens.click(screen.findViewById(R.id.tvSignalEnhance));
        assertTrue(Screens.top(home) instanceof SignalEnhanceFragment);
        home.onBackPressed();
        Screens.idle(600);
        Screens.click(screen.findViewById(R.id.tvNetTest));
        assertTrue(Screens.top(home) instanceof InternetSpeedTestFragment);
        home.onBackPressed();
        Screens.idle(600);
        assertTrue(Screens.top(home) instanceof SecurityTestFragment);
        Screens.click(screen.findViewById(R.id.tvInternet));
        // The internet item returns to the home screen rather than opening another one.
        assertEquals(homeScreen, Screens.top(home).getClass());
    }

    @Test
    public void signalEnhanceListsLauncherAppsAndRunsToTheCompletedScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // Launcher activities are looked up with this intent, so each ResolveInfo is registered
        // against it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String name : new String[] {"mail", "maps"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.applicationInfo = new ApplicationInfo();
            // The package is set on both the activity info and its application info.
            info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = "org.example." + name;
            info.activityInfo.name = "org.example." + name + ".Main";
            // A non-localized label gives each app a name without needing resources.
            info.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        }
        openHome();
        Class<?> homeScreen = Screens.top(home).getClass();
        Screens.click(Screens.textView(home, "信号增强"));
        assertTrue(Screens.top(home) instanceof SignalEnhanceFragment);
        View screen = screen();
        RecyclerView apps = screen.findViewById(R.id.rvCheckApp);
        // the two added apps and this app's own launcher activity
        assertTrue(Screens.waitFor(5000, () -> apps.getChildCount() == 3));
        assertEquals("3项", text(R.id.tvCheckAppCount));
        // Rows are ImageViews, and the third carries an icon drawable.
        assertTrue(((ImageView) apps.getChildAt(2)).getDrawable() != null);

        // Checking runs by itself until the completed screen replaces this one, within 30 s.
        assertTrue(Screens.waitFor(30000, () -> Screens.top(home) instanceof SignalEnhanceCompletedFragment));
        // The signal enhance view captured earlier still holds its final state: progress at 100
        // and all seven check icons shown.
        assertEquals("100", ((TextView) screen.findViewById(R.id.tvProgress)).getText().toString());
        for (int id : new int[] {R.id.ivCheckWiFi1, R.id.ivCheckWiFi2, R.id.ivCheckWiFi3, R.id.ivCheckWiFi4,
                R.id.ivCheckNetwork1, R.id.ivCheckNetwork2, R.id.ivCheckNetwork3}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
        // Back from the completed screen goes straight to the home screen, not to signal enhance.
        home.onBackPressed();
        Screens.idle(600);
        assertEquals(homeScreen, Screens.top(home).getClass());
    }
}
