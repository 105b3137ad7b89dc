/*
 * Home Wi-Fi screen that inflates its layout, confirms that a fixed set of child views exists and
 * wraps the needed ones in a FragmentWifiScanBinding. initView offsets the status-bar guideline
 * and attaches the lazily built ScanResultAdapter to a vertical list. It also gives that adapter a
 * WifiNotOpenView whose retry runs LocationPermissionAction, and sends item taps to
 * WifiItemListener and pull-to-refresh to WifiScanOwner. onLazyInitView then starts an automatic
 * refresh, so the first scan goes through the refresh listener wired in initView. initViews gives
 * each tool card a click handler that opens its own fragment, apart from clock-in, which shows a
 * loading popup and posts a delayed ClickDispatcher.
 */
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
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.noober.background.view.BLView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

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
import com.lxj.xpopup.core.PopupInfo;

/**
 * Home Wi-Fi page. It builds its binding by hand, fills the Wi-Fi list through ScanResultAdapter
 * and opens a separate fragment for each tool card. Swipe-back is disabled.
 */
public final class WifiFragment extends BaseSwipeBackFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Kotlin lazy: the first getAdapter call asks AdapterFactory for a new ScanResultAdapter and
     * caches it, and later calls return that same instance, so the list, the empty view and the
     * item-click listener all work on one adapter.
     */
    public final kotlin.Lazy adapterLazy = kotlin.LazyKt.lazy(AdapterFactory.INSTANCE);

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Inflates with attachToRoot false, so the caller decides where the root goes. It then looks
     * up each child in a fixed order and builds the binding only if none is missing; otherwise it
     * throws.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_wifi, container, false);

        // id is updated before every lookup, so when one fails, control falls out of the nesting
        // to the throw with id still naming the failed view; for example, if ivPing is absent, id
        // is R.id.ivPing and the later views are never looked up.
        int id = R.id.ivDetail;
        // Each lookup sits inside the previous one's null check, so the first missing view ends
        // the chain.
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
                        // ivTopBg, ivWifiMain, tvBodyguard, tvTitle and viewFunctionBg are checked
                        // for presence only; their references are not kept or passed to the
                        // binding.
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
                                                                            // Reached only when all seventeen lookups succeed.
                                                                            // The root is cast to ConstraintLayout, so a layout
                                                                            // with another top-level view type fails here with
                                                                            // ClassCastException.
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

        // getResourceName gives the full package:type/entry name of the failed ID, which the
        // message below includes.
        String resourceName = view.getResources().getResourceName(id);
        // Failing here stops the fragment from running with a binding that holds null views.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wiring done once per created view; each step reads, through getBinding, the
     * FragmentWifiScanBinding built in createBinding.
     */
    @Override
    public final void initView(View rootView) {
        // Setup status bar height
        FragmentWifiScanBinding binding = (FragmentWifiScanBinding) getBinding();
        FragmentHostActivity host = getHostActivity();
        // ImmersionBar reports the status-bar height in pixels for the host activity, and
        // setGuidelineBegin takes pixels, so views constrained to the guideline start just below
        // the status bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(host);
        binding.statusBarGuideLine.setGuidelineBegin(statusBarHeight);

        // Setup RecyclerView
        FragmentWifiScanBinding binding2 = (FragmentWifiScanBinding) getBinding();
        getHostActivity();
        // Vertical and not reversed, so rows appear top to bottom in adapter order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false);
        binding2.rvWiFiList.setLayoutManager(layoutManager);
        ((FragmentWifiScanBinding) getBinding()).rvWiFiList.setAdapter(getAdapter());

        // Set empty view
        ScanResultAdapter adapter = getAdapter();
        FragmentHostActivity host3 = getHostActivity();
        // Built with the host activity as context and a null attribute set.
        WifiNotOpenView emptyView = new WifiNotOpenView(host3, null);
        // Retry reruns LocationPermissionAction, which requests fine-location and audio
        // permissions again and passes a StartWifiScanAction to PermissionHelper.
        emptyView.onRetry = new LocationPermissionAction(this);
        // The setter tells the list whether the empty view row was removed, added or replaced.
        adapter.setStateView(emptyView);

        // Item taps go to WifiItemListener, which is given this fragment.
        getAdapter().setOnItemClickListener(new WifiItemListener(this));

        // Setup refresh layout
        FragmentWifiScanBinding binding3 = (FragmentWifiScanBinding) getBinding();
        // WifiScanOwner receives every pull-to-refresh callback and holds this fragment.
        WifiScanOwner owner = new WifiScanOwner(this);
        binding3.refreshLayout.setOnRefreshListener(owner);
    }

    @Override
    public final void onLazyInitView(Bundle savedInstanceState) {
        // Base lazy setup runs first, before this page starts its own refresh.
        super.onLazyInitView(savedInstanceState);

        // Trigger initial refresh
        SmartRefreshLayout refreshLayout = ((FragmentWifiScanBinding) getBinding()).refreshLayout;
        // autoRefresh makes SmartRefreshLayout show its header and call the refresh listener set
        // in initView, so the first scan starts without a user pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public final void initViews() {
        // Set click listeners for navigation cards
        FragmentWifiScanBinding binding = (FragmentWifiScanBinding) getBinding();
        
        // Each card handler is a local Lambda subclass: super(1) records one parameter, and invoke
        // ignores that argument, launches a fragment from this one and returns Unit.
        class NoiseClick extends Lambda implements Function1 {
            public NoiseClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // A new NoiseCheckFragment is created on every tap; none is reused between clicks.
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
                // The detail icon opens a new DeviceInfoFragment.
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
                // The ping icon opens a new PingTestFragment.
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
                // The speed-test icon and, further down, the speed-test text both open a new
                // InternetSpeedTestFragment.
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
                // Signal enhancement opens a new SignalEnhanceFragment.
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
                // Works through this fragment as a BaseBindingFragment to get its host activity
                // now and its binding after the popup is shown.
                BaseBindingFragment host = WifiFragment.this;
                FragmentHostActivity activity = host.getHostActivity();
                // Popup options; only the navigation-bar colour is set before the object is
                // assigned to the popup.
                PopupInfo loadingStyle = new PopupInfo();
                loadingStyle.navigationBarColor = -16777216;
                // The loading popup uses the activity as context and gets no title; setup is
                // called after the title is cleared and again after the style changes.
                LoadingPopupView loadingPopupView = new LoadingPopupView(activity);
                loadingPopupView.title = null;
                loadingPopupView.setup();
                loadingPopupView.loadingStyle = 1;
                loadingPopupView.setup();
                loadingPopupView.popupInfo = loadingStyle;
                // show comes last, once title, style and options are all set.
                loadingPopupView.show();
                
                FragmentWifiScanBinding binding = (FragmentWifiScanBinding) host.getBinding();
                // ClickDispatcher receives the code 2 and the popup, and is posted to tvClockIn to
                // run 1200 ms later on the UI thread; the click handler returns at once with the
                // popup showing.
                ClickDispatcher dispatcher = new ClickDispatcher(2, loadingPopupView);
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
                // The security button and the security text both open a new SecurityTestFragment.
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

    /**
     * The first call creates the adapter; initView calls this several times, and each call returns
     * the same cached object.
     */
    public final ScanResultAdapter getAdapter() {
        // Casts whatever adapterLazy.getValue() returns. AdapterFactory is the supplier, and it only ever
        // yields ScanResultAdapter.
        return (ScanResultAdapter) adapterLazy.getValue();
    }
}
