/*
 * Checks that the bottom bar's two tabs switch the home screen between its WiFi and Mine pages.
 * The test builds the main activity and treats the top fragment as the home screen. It finds both
 * tab fragments in that screen's child manager by their class names. Clicking each tab is expected
 * to update the tabs' selected state, which page is hidden, and which texts are visible.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.page.MineFragment;
import app.speedtest.WifiFragment;
import testing.Screens;

/** 首页: the WiFi and 我的 tabs, switched by the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void bottomBarSwitchesTheTwoTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(1000);
        HomeScreen home = (HomeScreen) Screens.top(main);
        // The lookups expect each tab fragment to be added under its class name as the tag.
        Fragment wifi = home.getChildFragmentManager().findFragmentByTag(WifiFragment.class.getName());
        Fragment mine = home.getChildFragmentManager().findFragmentByTag(MineFragment.class.getName());
        ViewGroup bar = main.findViewById(R.id.bottomNavigation);
        // The bar's first child is expected to be the WiFi tab and its second the 我的 tab.
        TextView wifiTab = (TextView) bar.getChildAt(0);
        TextView mineTab = (TextView) bar.getChildAt(1);
        assertEquals("WiFi", wifiTab.getText().toString());
        assertEquals("我的", mineTab.getText().toString());
        assertTrue(wifiTab.isSelected() && !mineTab.isSelected());
        // Both fragments stay added; switching tabs is expected to hide and show these same
        // objects rather than replace them.
        assertTrue(!wifi.isHidden() && mine.isHidden());

        Screens.click(mineTab);
        List<String> texts = Screens.visibleTexts(main);
        // 意见反馈 is shown only on the Mine page and Ping测试 only on the WiFi page, so the visible
        // texts tell which page is in front.
        assertTrue(texts.contains("意见反馈"));
        assertFalse(texts.contains("Ping测试"));
        assertTrue(mineTab.isSelected() && !wifiTab.isSelected());
        assertTrue(wifi.isHidden() && !mine.isHidden());

        Screens.click(wifiTab);
        texts = Screens.visibleTexts(main);
        assertTrue(texts.contains("Ping测试"));
        assertFalse(texts.contains("意见反馈"));
        assertTrue(wifiTab.isSelected() && !wifi.isHidden() && mine.isHidden());
    }
}
