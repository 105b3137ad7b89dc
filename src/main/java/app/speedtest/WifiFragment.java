package app.speedtest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fastfish.wifiapp.R;
import com.gyf.immersionbar.BarConfig;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.noober.background.view.BLView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.adapter.AdapterUtils;
import app.base.ui.BaseBindingFragment;
import app.base.ui.BaseSwipeBackFragment;
import app.base.ui.FragmentHostActivity;
import app.databinding.FragmentWifiScanBinding;
import app.flow.ViewUtils;
import app.listener.WifiItemListener;
import app.page.ClickDispatcher;
import beehive.WifiNotOpenView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import l3.g_2;

/**
 * Home Wi-Fi page. It builds its binding by hand, fills the Wi-Fi list through WifiListAdapter2
 * and opens a separate fragment for each tool card. Swipe-back is disabled.
 */
public final class WifiFragment extends BaseSwipeBackFragment {
    public static final int DEFAULT_INDEX = 0;
    public final f4.e_2 adapterLazy = new f4.e_2<>(AdapterFactory.INSTANCE);

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_wifi, container, false);

        int id = R.id.ivDetail;
        AppCompatImageView ivDetail = (AppCompatImageView) ViewUtils.findChildView(R.id.ivDetail, view);
        if (ivDetail != null) {
            id = R.id.ivNoise;
            AppCompatImageView ivNoise = (AppCompatImageView) ViewUtils.findChildView(R.id.ivNoise, view);
            if (ivNoise != null) {
                id = R.id.ivPing;
                AppCompatImageView ivPing = (AppCompatImageView) ViewUtils.findChildView(R.id.ivPing, view);
                if (ivPing != null) {
                    id = R.id.ivSpeedTest;
                    AppCompatImageView ivSpeedTest = (AppCompatImageView) ViewUtils.findChildView(R.id.ivSpeedTest, view);
                    if (ivSpeedTest != null) {
                        id = R.id.ivTopBg;
                        if ((AppCompatImageView) ViewUtils.findChildView(R.id.ivTopBg, view) != null) {
                            id = R.id.ivWifiMain;
                            if ((AppCompatImageView) ViewUtils.findChildView(R.id.ivWifiMain, view) != null) {
                                id = R.id.refreshLayout;
                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewUtils.findChildView(R.id.refreshLayout, view);
                                if (refreshLayout != null) {
                                    id = R.id.rvWiFiList;
                                    RecyclerView rvWiFiList = (RecyclerView) ViewUtils.findChildView(R.id.rvWiFiList, view);
                                    if (rvWiFiList != null) {
                                        id = R.id.statusBarGuideLine;
                                        Guideline statusBarGuideLine = (Guideline) ViewUtils.findChildView(R.id.statusBarGuideLine, view);
                                        if (statusBarGuideLine != null) {
                                            id = R.id.tvBodyguard;
                                            if ((AppCompatTextView) ViewUtils.findChildView(R.id.tvBodyguard, view) != null) {
                                                id = R.id.tvCheckSecurity;
                                                AppCompatTextView tvCheckSecurity = (AppCompatTextView) ViewUtils.findChildView(R.id.tvCheckSecurity, view);
                                                if (tvCheckSecurity != null) {
                                                    id = R.id.tvCheckSecurityBtn;
                                                    AppCompatTextView tvCheckSecurityBtn = (AppCompatTextView) ViewUtils.findChildView(R.id.tvCheckSecurityBtn, view);
                                                    if (tvCheckSecurityBtn != null) {
                                                        id = R.id.tvClockIn;
                                                        AppCompatTextView tvClockIn = (AppCompatTextView) ViewUtils.findChildView(R.id.tvClockIn, view);
                                                        if (tvClockIn != null) {
                                                            id = R.id.tvSignalEnhance;
                                                            AppCompatTextView tvSignalEnhance = (AppCompatTextView) ViewUtils.findChildView(R.id.tvSignalEnhance, view);
                                                            if (tvSignalEnhance != null) {
                                                                id = R.id.tvSpeedTest;
                                                                AppCompatTextView tvSpeedTest = (AppCompatTextView) ViewUtils.findChildView(R.id.tvSpeedTest, view);
                                                                if (tvSpeedTest != null) {
                                                                    id = R.id.tvTitle;
                                                                    if ((AppCompatTextView) ViewUtils.findChildView(R.id.tvTitle, view) != null) {
                                                                        id = R.id.viewFunctionBg;
                                                                        if ((BLView) ViewUtils.findChildView(R.id.viewFunctionBg, view) != null) {
                                                                            return new FragmentWifiScanBinding((ConstraintLayout) view, ivDetail, ivNoise, ivPing, ivSpeedTest, refreshLayout, rvWiFiList, statusBarGuideLine, tvCheckSecurity, tvCheckSecurityBtn, tvClockIn, tvSignalEnhance, tvSpeedTest);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView(View rootView) {
        // Setup status bar height
        FragmentWifiScanBinding binding = (FragmentWifiScanBinding) getBinding();
        FragmentHostActivity host = getHostActivity();
        BarConfig barConfig = new BarConfig(host);
        binding.statusBarGuideLine.setGuidelineBegin(barConfig.a);

        // Setup RecyclerView
        FragmentWifiScanBinding binding2 = (FragmentWifiScanBinding) getBinding();
        getHostActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        binding2.rvWiFiList.setLayoutManager(layoutManager);
        ((FragmentWifiScanBinding) getBinding()).rvWiFiList.setAdapter(getAdapter());

        // Set empty view
        WifiListAdapter2 adapter = getAdapter();
        FragmentHostActivity host3 = getHostActivity();
        WifiNotOpenView emptyView = new WifiNotOpenView(host3, null);
        emptyView.onRetry = new LocationPermissionAction(this);
        // The two checks must bracket the assignment, since the change between them decides which
        // notification is sent. If the empty view is shown neither before nor after, nothing is
        // sent.
        boolean wasShown = AdapterUtils.isEmptyViewShown(adapter);
        adapter.emptyView = emptyView;
        boolean isShown = AdapterUtils.isEmptyViewShown(adapter);
        // Tell the list whether the empty view row was removed, added or replaced
        RecyclerView.AdapterDataObservable observable = adapter.mObservable;
        if (wasShown && !isShown) {
            observable.e(1);
        } else if (isShown && !wasShown) {
            observable.d(0, 1);
        } else if (wasShown && isShown) {
            observable.c(1, 0);
        }

        // Clicks on list items are routed back to this fragment through WifiItemListener.
        getAdapter().itemListener = new WifiItemListener(this);

        // Setup refresh layout
        FragmentWifiScanBinding binding3 = (FragmentWifiScanBinding) getBinding();
        WifiScanOwner owner = new WifiScanOwner(this);
        binding3.refreshLayout.f0 = owner;
    }

    @Override
    public final void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Trigger initial refresh
        SmartRefreshLayout refreshLayout = ((FragmentWifiScanBinding) getBinding()).refreshLayout;
        // The delay is 0 ms when H0 is set and 400 ms otherwise.
        int delay = refreshLayout.H0 ? 0 : 400;
        // Midpoint of r0 and t0. For example, r0 = 100 and t0 = 60 give 80.0.
        float offset = (refreshLayout.r0 + refreshLayout.t0) / 2.0f;
        if (refreshLayout.C0 == RefreshState.None && refreshLayout.k(refreshLayout.F)) {
            u3.e_2 refreshRunnable = new u3.e_2(refreshLayout, offset, refreshLayout.j);
            // The vice state becomes Refreshing before the runnable is either posted or run.
            refreshLayout.setViceState(RefreshState.Refreshing);
            if (delay > 0) {
                refreshLayout.A0.postDelayed(refreshRunnable, delay);
            } else {
                // With no delay, the refresh runs synchronously inside this call instead of on the
                // next pass of the message queue.
                refreshRunnable.run();
            }
        }
    }

    @Override
    public final void initViews() {
        // Set click listeners for navigation cards
        FragmentWifiScanBinding binding = (FragmentWifiScanBinding) getBinding();
        
        class NoiseClick extends Lambda implements Function1 {
            public NoiseClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BaseBindingFragment.launchFragment(WifiFragment.this, new NoiseCheckFragment());
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(binding.ivNoise, new NoiseClick());

        FragmentWifiScanBinding binding2 = (FragmentWifiScanBinding) getBinding();
        
        class DeviceInfoClick extends Lambda implements Function1 {
            public DeviceInfoClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BaseBindingFragment.launchFragment(WifiFragment.this, new DeviceInfoFragment());
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(binding2.ivDetail, new DeviceInfoClick());

        FragmentWifiScanBinding binding5 = (FragmentWifiScanBinding) getBinding();
        
        class PingClick extends Lambda implements Function1 {
            public PingClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BaseBindingFragment.launchFragment(WifiFragment.this, new PingTestFragment());
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(binding5.ivPing, new PingClick());

        FragmentWifiScanBinding binding6 = (FragmentWifiScanBinding) getBinding();
        
        class SpeedTestClick extends Lambda implements Function1 {
            public SpeedTestClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BaseBindingFragment.launchFragment(WifiFragment.this, new InternetSpeedTestFragment());
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(binding6.ivSpeedTest, new SpeedTestClick());

        FragmentWifiScanBinding binding7 = (FragmentWifiScanBinding) getBinding();
        
        class SpeedTestTextClick extends Lambda implements Function1 {
            public SpeedTestTextClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BaseBindingFragment.launchFragment(WifiFragment.this, new InternetSpeedTestFragment());
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(binding7.tvSpeedTest, new SpeedTestTextClick());

        FragmentWifiScanBinding binding8 = (FragmentWifiScanBinding) getBinding();
        
        class SignalClick extends Lambda implements Function1 {
            public SignalClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BaseBindingFragment.launchFragment(WifiFragment.this, new SignalEnhanceFragment());
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(binding8.tvSignalEnhance, new SignalClick());

        FragmentWifiScanBinding binding9 = (FragmentWifiScanBinding) getBinding();
        
        class ClockInClick extends Lambda implements Function1 {
            public ClockInClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BaseBindingFragment host = WifiFragment.this;
                FragmentHostActivity activity = host.getHostActivity();
                g_2 loadingStyle = new g_2();
                // -16777216 is 0xFF000000 written as a signed int.
                loadingStyle.k = -16777216;
                LoadingPopupView loadingPopupView = new LoadingPopupView(activity);
                loadingPopupView.E = null;
                loadingPopupView.C();
                loadingPopupView.z = 1;
                loadingPopupView.C();
                loadingPopupView.e = loadingStyle;
                loadingPopupView.y();
                
                FragmentWifiScanBinding binding = (FragmentWifiScanBinding) host.getBinding();
                ClickDispatcher dispatcher = new ClickDispatcher(2, loadingPopupView);
                // The task is posted on tvClockIn to run 1200 ms after the tap. Every tap builds a
                // new popup and posts one more task, so repeated taps queue several.
                binding.tvClockIn.postDelayed(dispatcher, 1200L);
                
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(binding9.tvClockIn, new ClockInClick());

        FragmentWifiScanBinding binding10 = (FragmentWifiScanBinding) getBinding();
        
        class SecurityClick extends Lambda implements Function1 {
            public SecurityClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BaseBindingFragment.launchFragment(WifiFragment.this, new SecurityTestFragment());
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(binding10.tvCheckSecurityBtn, new SecurityClick());

        FragmentWifiScanBinding binding11 = (FragmentWifiScanBinding) getBinding();
        
        class SecurityBtnClick extends Lambda implements Function1 {
            public SecurityBtnClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BaseBindingFragment.launchFragment(WifiFragment.this, new SecurityTestFragment());
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(binding11.tvCheckSecurity, new SecurityBtnClick());
    }

    public final WifiListAdapter2 getAdapter() {
        // Casts whatever adapterLazy.a() returns. AdapterFactory is the supplier, and it only ever
        // yields WifiListAdapter2.
        return (WifiListAdapter2) adapterLazy.a();
    }
}
