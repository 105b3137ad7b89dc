/*
 * Runs the internet speed test screen end to end under Robolectric, against a local speed-test
 * site whose host reaches the app through the HostSetting.PROPERTY system property. Setup saves
 * the JVM's default SSL context and socket factory, installs the site's trust, starts the site and
 * routes every uncaught exception from any thread into a list. Teardown stops the site, restores
 * those defaults and the handler, then fails if anything crashed. The tests click start and check
 * the texts shown during and after a run, the bytes the site counted per server, the error toast
 * and reset when the site is down or stops mid-run, that leaving the page stops the run, and what
 * the host search coroutine parses.
 */
package app.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.lemon.wifiapp.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import app.speedtest2.HostSetting;
import app.speedtest2.SpeedTestHostsSuspend;
import app.speedtest2.model.SpeedTestServerInfo;
import databinding.FragmentInternetSpeedTestBinding;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import standin.SpeedTestSite;
import testing.Screens;

/**
 * The internet speed test from the home screen's 测速 button, against the local stand-in of the
 * speed-test site and its servers (far, near, middle).
 */
@RunWith(RobolectricTestRunner.class)
public class InternetSpeedTestTest {

    /**
     * Text of the toast the screen shows on failure, checked through ShadowToast.showedToast.
     */
    private static final String ERROR = "出错啦!!!";

    /**
     * Background threads add to this through the default handler while teardown reads it, so it is
     * a copy-on-write list.
     */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    /**
     * These three hold JVM-wide defaults captured before the test, so teardown can put them back
     * for later tests in the same JVM.
     */
    private Thread.UncaughtExceptionHandler oldHandler;
    private SSLContext oldContext;
    private SSLSocketFactory oldFactory;
    /**
     * Set by openAndStart; leavingMidTestStopsIt compares the top screen of this activity before
     * and after leaving.
     */
    private MainActivity main;

    @Before
    public void startSite() throws Exception {
        // Captured before SpeedTestSite.trustInThisJvm runs, so stopSite restores the defaults as
        // they were before the site's trust was installed.
        oldContext = SSLContext.getDefault();
        oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        SpeedTestSite.trustInThisJvm();
        startSite(0);
        oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Without this a crash on a background thread could go unreported; stopSite turns any
        // recorded throwable into a failure.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void stopSite() {
        SpeedTestSite.stop();
        // Cleared so a later test does not pick up this test's host.
        System.clearProperty(HostSetting.PROPERTY);
        SSLContext.setDefault(oldContext);
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        Thread.setDefaultUncaughtExceptionHandler(oldHandler);
        // Checked last, after every restore, so a crash failure still leaves the JVM defaults and
        // handler as they were; List.of() equals an empty list because List equality compares
        // elements only.
        assertEquals("no crash", List.of(), crashes);
    }

    @Test
    public void fullTestPicksTheNearestServerAndShowsTheRates() {
        FragmentInternetSpeedTestBinding b = openAndStart();
        // Right after the start click the button and description change before any result arrives.
        assertEquals("停止测速", text(b.tvSpeedTest));
        assertEquals("正在连接中", text(b.tvSpeedTestDesc));
        // the live rates: a value shown while each step still runs
        AtomicReference<String> liveDownload = new AtomicReference<>();
        AtomicReference<String> liveUpload = new AtomicReference<>();
        // Each poll samples the screen; compareAndSet keeps only the first nonzero rate seen while
        // its step is still running, and polling ends once the button offers a restart, within 45
        // s.
        assertTrue(Screens.waitFor(45_000, () -> {
            if (text(b.tvSpeedTestDesc).equals("正在检测下载速度") && isRate(text(b.tvDownloadSpeed))) {
                liveDownload.compareAndSet(null, text(b.tvDownloadSpeed));
            }
            if (text(b.tvSpeedTestDesc).equals("正在检测上传速度") && isRate(text(b.tvUploadSpeed))) {
                liveUpload.compareAndSet(null, text(b.tvUploadSpeed));
            }
            return text(b.tvSpeedTest).equals("重新测速");
        }));
        // Both live values must exist, so the rates update during the steps and not only at the
        // end.
        assertTrue(liveDownload.get() != null && liveUpload.get() != null);
        // The shown delay is the failure message, so a bad format is printed as it appears.
        assertTrue(text(b.tvNetworkDelay), text(b.tvNetworkDelay).matches("\\d+ms"));
        assertEquals(Arrays.asList("检测完成", "测速完成", "用户相当于10M宽带", "当前网络适合看视频"), Arrays.asList(
                text(b.tvSpeedTestDesc), text(b.tvSpeedTestStatus), text(b.tvSpeedTestResult), text(b.tvNetworkQuality)));
        // Only the nearest server (near) was used, and the rates come from the bytes it moved in about 8 s.
        assertEquals(0, SpeedTestSite.downloadedBytes(SpeedTestSite.FAR) + SpeedTestSite.downloadedBytes(SpeedTestSite.MIDDLE)
                + SpeedTestSite.uploadedBytes(SpeedTestSite.FAR) + SpeedTestSite.uploadedBytes(SpeedTestSite.MIDDLE));
        // The near server's counted bytes bound the shown rates; see assertRate.
        assertRate(SpeedTestSite.downloadedBytes(SpeedTestSite.NEAR), text(b.tvDownloadSpeed));
        assertRate(SpeedTestSite.uploadedBytes(SpeedTestSite.NEAR), text(b.tvUploadSpeed));
        assertFalse(ShadowToast.showedToast(ERROR));
    }

    @Test
    public void serverDownOrLostMidTestShowsTheErrorAndResets() throws Exception {
        // The site is down before the screen opens, so the very first connection fails.
        SpeedTestSite.stop();
        FragmentInternetSpeedTestBinding b = openAndStart();
        assertTrue(Screens.waitFor(10_000, () -> ShadowToast.showedToast(ERROR)));
        assertReset(b);

        // started again, the site goes away during the download step
        ShadowToast.reset();
        // startSite publishes the host again after the restart, as it may differ from the first
        // one.
        startSite(0);
        Screens.click(b.tvSpeedTest);
        // Waiting for downloaded bytes places the stop inside the download step rather than during
        // connecting.
        assertTrue(Screens.waitFor(15_000, () -> SpeedTestSite.downloadedBytes(SpeedTestSite.NEAR) > 0));
        SpeedTestSite.stop();
        assertTrue(Screens.waitFor(10_000, () -> ShadowToast.showedToast(ERROR)));
        // A predicate that never holds turns this call into a 1 s pause, letting the reset after
        // the error finish.
        Screens.waitFor(1000, () -> false);
        assertReset(b);
    }

    @Test
    public void leavingMidTestStopsIt() {
        FragmentInternetSpeedTestBinding b = openAndStart();
        // Kept before leaving so the next check can prove a different screen is on top.
        InternetSpeedTestFragment screen = (InternetSpeedTestFragment) Screens.top(main);
        // A nonzero download rate shows the download step is running when the stop is clicked.
        assertTrue(Screens.waitFor(15_000, () -> isRate(text(b.tvDownloadSpeed))));
        // 停止测速 leaves the page
        Screens.click(b.tvSpeedTest);
        assertNotSame(screen, Screens.top(main));
        // After a short pause, the byte count and shown texts are sampled, then sampled again 1.5
        // s later; equal samples prove the download stopped, no upload began and the screen
        // stopped updating.
        Screens.waitFor(500, () -> false);
        long bytes = SpeedTestSite.downloadedBytes(SpeedTestSite.NEAR);
        List<String> shown = Arrays.asList(text(b.tvSpeedTestDesc), text(b.tvDownloadSpeed), text(b.tvUploadSpeed));
        Screens.waitFor(1500, () -> false);
        assertEquals(bytes, SpeedTestSite.downloadedBytes(SpeedTestSite.NEAR));
        assertEquals(0, SpeedTestSite.uploadedBytes(SpeedTestSite.NEAR));
        assertEquals(shown, Arrays.asList(text(b.tvSpeedTestDesc), text(b.tvDownloadSpeed), text(b.tvUploadSpeed)));
        assertFalse(ShadowToast.showedToast(ERROR));
    }

    /**
     * The config line gives the client's position; the list gives each server, keyed in document order.
     * A config without that line leaves the position at its defaults, and the list is still read.
     */
    @Test
    public void hostSearchReadsTheConfigLineAndTheServerList() throws Exception {
        SpeedTestServerInfo info = searchHosts();
        assertEquals(SpeedTestSite.CLIENT_LAT, info.getSelfLat(), 0);
        assertEquals(SpeedTestSite.CLIENT_LON, info.getSelfLon(), 0);
        String base = "http://" + SpeedTestSite.host() + "/";
        // List.copyOf keeps the key set's iteration order and list equality is ordered, so the
        // keys must come out as 0, 1, 2.
        assertEquals(Arrays.asList(0, 1, 2), List.copyOf(info.getHostMap().keySet()));
        assertEquals(base + "far/upload.php", info.getHostMap().get(0));
        assertEquals(base + "middle/upload.php", info.getHostMap().get(2));
        // Key 1 is the second server in the list, whose details are its latitude, longitude, city,
        // country, code, label and host.
        assertEquals(Arrays.asList("30.2741", "120.1551", "Hangzhou", "China", "CN", "Local near", "127.0.0.1:8080"),
                info.getHostDetails().get(1));

        // With this flag off the site serves a config without the position line, so the client
        // position stays at 0, 0.
        SpeedTestSite.placesClient = false;
        info = searchHosts();
        assertEquals(0, info.getSelfLat(), 0);
        assertEquals(0, info.getSelfLon(), 0);
        assertEquals(Arrays.asList(0, 1, 2), List.copyOf(info.getHostMap().keySet()));
    }

    /**
     * Calls the suspend host search from Java: runBlocking passes the lambda its scope and
     * continuation, the collector stores each emitted value, and the call returns once the
     * coroutine completes, so the last emitted value is returned, or null if none was emitted.
     */
    private static SpeedTestServerInfo searchHosts() throws Exception {
        // A one-element array lets the lambda write a result that the enclosing method reads
        // afterwards.
        SpeedTestServerInfo[] got = new SpeedTestServerInfo[1];
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                SpeedTestHostsSuspend.INSTANCE.invoke((value, emitted) -> {
                    got[0] = value;
                    return Unit.INSTANCE;
                }, done));
        return got[0];
    }

    private void startSite(int port) throws Exception {
        SpeedTestSite.start(port);
        // Publishes the running site's host for the app under test; teardown clears it.
        System.setProperty(HostSetting.PROPERTY, SpeedTestSite.host());
    }

    private FragmentInternetSpeedTestBinding openAndStart() {
        // setup() takes the main activity through its lifecycle up to being shown; idling then
        // lets the home screen settle before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(1000);
        Screens.click(Screens.textView(main, "测速"));
        InternetSpeedTestFragment screen = (InternetSpeedTestFragment) Screens.top(main);
        FragmentInternetSpeedTestBinding b = (FragmentInternetSpeedTestBinding) screen.getBinding();
        // Before the click the screen must be idle with its start label, so the click below starts
        // a run rather than stopping one.
        assertEquals("开始测速", text(b.tvSpeedTest));
        Screens.click(b.tvSpeedTest);
        return b;
    }

    private static void assertReset(FragmentInternetSpeedTestBinding b) {
        // The reset state, in order: start label, zero delay, both rates blank, and the three
        // result texts back to their in-progress wording.
        assertEquals(Arrays.asList("开始测速", "0ms", "--/s", "--/s", "正在测速中...", "正在测速...", "正在测速..."),
                Arrays.asList(text(b.tvSpeedTest), text(b.tvNetworkDelay), text(b.tvDownloadSpeed), text(b.tvUploadSpeed),
                        text(b.tvSpeedTestStatus), text(b.tvSpeedTestResult), text(b.tvNetworkQuality)));
    }

    // The shown rate (Mbit/s, as KiB / 1000 * 8 per second) of what one server moved over a step of at least 8 s.
    private static void assertRate(long serverBytes, String shown) {
        // Bytes become KiB, divided by 1000 and times 8, then divided by the 8 s minimum step; for
        // 10,240,000 bytes that is 10,000 KiB, 10, 80, and at most 10.0 shown.
        double atMost = serverBytes / 1024.0 / 1000 * 8 / 8;
        double rate = Double.parseDouble(shown.replace("MB/s", ""));
        // A step longer than 8 s lowers the shown rate, so anything above half the bound passes;
        // the 0.01 allows for the shown value being rounded.
        assertTrue(shown + " of at most " + atMost, rate > atMost / 2 && rate <= atMost + 0.01);
    }

    // A rate above zero, as the steps show it.
    private static boolean isRate(String shown) {
        // Rejects the blank "--/s" through the pattern and a zero reading such as "0.00MB/s"
        // through the prefix.
        return shown.matches("[0-9.]+MB/s") && !shown.startsWith("0.00");
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }
}
