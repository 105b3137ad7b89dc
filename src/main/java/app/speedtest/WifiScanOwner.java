package app.speedtest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.permission.PermissionHelper;

/**
 * Keeps only the fragment it was created for.
 */
public final class WifiScanOwner implements OnRefreshListener {
    public final WifiFragment owner;

    public WifiScanOwner(WifiFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Pull-to-refresh (also the automatic one on first show): asks for fine location and audio
     * recording in one request, as the empty view's retry does, then scans if WiFi is on
     * (WifiToggleAction), or stops the indicator when it is denied.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        PermissionHelper.request(owner.getHostActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.RECORD_AUDIO"},
                new WifiToggleAction(owner), new HideLoadingAction(owner));
    }
}
