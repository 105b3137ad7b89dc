/*
 * Opens the ping screen from the home screen's card with the target host set in
 * HostSetting.PROPERTY, clicks its button and checks the run against the loopback address and an
 * unresolvable name. openAndStart keeps the fragment in screen so the tests can read its adapter's
 * items alongside the shown counts; teardown clears the property.
 */
package app.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.speedtest2.HostSetting;
import databinding.FragmentPingTestBinding;
import testing.Screens;

/** The ping test from the home screen's Ping测试 card, pinging this machine. */
@RunWith(RobolectricTestRunner.class)
public class PingTestTest {

    /**
     * Set by openAndStart, so every test must call it before reading the adapter.
     */
    private PingTestFragment screen;

    @After
    public void clearHost() {
        System.clearProperty(HostSetting.PROPERTY);
    }

    @Test
    public void pingsOnceASecondUntilStopped() {
        FragmentPingTestBinding b = openAndStart("127.0.0.1");
        assertEquals("127.0.0.1", b.tvPingAddress.getText().toString());
        assertEquals("停止", b.tvPingTest.getText().toString());
        long start = System.currentTimeMillis();
        // Three results at one per second need about 2 s from the first ping; 1900 ms leaves 100
        // ms of slack.
        assertTrue(Screens.waitFor(8000, () -> screen.getAdapter().getItems().size() >= 3));
        assertTrue("3 pings take 2 s", System.currentTimeMillis() - start >= 1900);
        List<e4.PingResult> items = screen.getAdapter().getItems();
        // With every ping answered, loss is 0% and sent and received both equal the item count at
        // this moment.
        String sent = String.valueOf(items.size());
        assertEquals(Arrays.asList("0%", sent, sent), shown(b));
        e4.PingResult last = items.get(items.size() - 1);
        // The bar shows the latest ping's time, cut to an int.
        assertEquals((int) last.timeTaken, b.pbPing.getProgress());
        TextView firstRow = b.rvPingTest.getChildAt(0).findViewById(R.id.tvTimeToken);
        assertEquals(String.valueOf((int) items.get(0).timeTaken), firstRow.getText().toString());

        // A second click stops the run and restores the button label.
        Screens.click(b.tvPingTest);
        assertEquals("Ping测试", b.tvPingTest.getText().toString());
        // A pause with a predicate that never holds, after which counts, list and bar must all be
        // back at zero.
        Screens.waitFor(1500, () -> false);
        assertEquals(Arrays.asList("0%", "0", "0"), shown(b));
        assertEquals(0, screen.getAdapter().getItems().size());
        assertEquals(0, b.pbPing.getProgress());
    }

    @Test
    public void unknownHostToastsAndResets() {
        // Names under the .invalid top-level name never resolve, so the run ends with a toast
        // naming the host.
        FragmentPingTestBinding b = openAndStart("no-such-host.invalid");
        assertTrue(Screens.waitFor(8000, () -> "Ping测试".contentEquals(b.tvPingTest.getText())));
        // String.valueOf turns a missing toast into "null", which then fails the check with a
        // readable message.
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        assertTrue(toast, toast.contains("no-such-host.invalid"));
        assertEquals(0, screen.getAdapter().getItems().size());
    }

    private FragmentPingTestBinding openAndStart(String host) {
        System.setProperty(HostSetting.PROPERTY, host);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(1000);
        Screens.click(main.findViewById(R.id.ivPing));
        screen = (PingTestFragment) Screens.top(main);
        FragmentPingTestBinding b = (FragmentPingTestBinding) screen.getBinding();
        Screens.click(b.tvPingTest);
        return b;
    }

    /**
     * The three counters in loss, sent, received order.
     */
    private static List<String> shown(FragmentPingTestBinding b) {
        return Arrays.asList(b.tvLossRate.getText().toString(), b.tvSendCount.getText().toString(),
                b.tvReceiveCount.getText().toString());
    }
}
