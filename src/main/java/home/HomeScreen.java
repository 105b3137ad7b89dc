package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.tabs.BottomRoundNavigation;

import app.base.ui.BaseSwipeBackFragment;
import app.page.MineFragment;
import app.speedtest.WifiFragment;

/**
 * 首页: the WiFi tab and the Mine tab in one container, switched by the bottom tab bar. Both tabs
 * are added once and then shown or hidden, so each keeps its state and gets its
 * visible/invisible hooks.
 */
public final class HomeScreen extends BaseSwipeBackFragment<HomeBinding>
        implements BottomRoundNavigation.OnTabSelectedListener {

    private final Fragment[] tabs = new Fragment[2];

    private int currentTab = BottomRoundNavigation.DEFAULT_STATE;

    @Override
    public HomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View rootView) {
        BottomRoundNavigation navigation = getMBinding().bottomNavigation;
        navigation.addTab(getString(R.string.home_tab_wifi));
        navigation.addTab(getString(R.string.home_tab_mine));
        navigation.setOnTabSelectedListener(this);
    }

    /**
     * Adds the tabs on the first show (the home screen is visible by then, so the shown tab
     * becomes visible too); after recreation finds them again.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        tabs[0] = fragmentManager.findFragmentByTag(WifiFragment.class.getName());
        tabs[1] = fragmentManager.findFragmentByTag(MineFragment.class.getName());
        if (tabs[0] == null || tabs[1] == null) {
            tabs[0] = new WifiFragment();
            tabs[1] = new MineFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                Bundle args = new Bundle();
                // Root screens of this container: no enter animation.
                args.putInt("fragmentation_arg_root_status", 1);
                args.putInt("fragmentation_arg_container", R.id.homeContainer);
                tabs[i].setArguments(args);
                transaction.add(R.id.homeContainer, tabs[i], tabs[i].getClass().getName());
                if (i != currentTab) {
                    transaction.hide(tabs[i]);
                }
            }
            transaction.commitAllowingStateLoss();
        } else {
            currentTab = tabs[0].isHidden() ? 1 : 0;
        }
        getMBinding().bottomNavigation.selectTab(currentTab);
    }

    @Override
    public void onTabSelected(int index) {
        if (index == currentTab || tabs[index] == null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .show(tabs[index])
                .hide(tabs[currentTab])
                .commitAllowingStateLoss();
        currentTab = index;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
