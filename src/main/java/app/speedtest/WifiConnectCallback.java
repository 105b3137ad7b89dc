/*
 * Reports the result of a connection attempt started from WifiFragment. A failure shows a toast
 * and uses the error code only for a null check. Success shows a toast and marks every row of the
 * fragment's adapter as changed, so that every row rebinds.
 */
package app.speedtest;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;
import app.wifi.callback.ConnectListener;
import connection.ConnectionResult;
import kotlin.jvm.internal.Intrinsics;

public final class WifiConnectCallback implements ConnectListener {
    public final WifiFragment fragment;

    @Override
    public final void onConnectFailed(ConnectionResult connectionResult) {
        Intrinsics.checkNotNullParameter(connectionResult, "errorCode");
        ToastUtils.show("连接失败");
    }

    public WifiConnectCallback(WifiFragment wifiFragment) {
        this.fragment = wifiFragment;
    }

    @Override
    public final void onConnected() {
        ToastUtils.show("连接成功");
        WifiFragment wifiFragment = this.fragment;
        RecyclerView.Adapter adapter = wifiFragment.getAdapter();
        int itemCount = wifiFragment.getAdapter().getItemCount();
        // Refreshes every row, so the connected one shows its new state
        adapter.notifyItemRangeChanged(0, itemCount);
    }
}
