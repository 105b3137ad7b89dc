/*
 * Handles a tap on a Wi-Fi list row. It takes the row's adapter position, reaches the WifiFragment
 * through the adapter's item click listener, and looks up the ScanResult at that position. For
 * that result it opens a menu dialog whose connect and details actions call back into the
 * fragment. Nothing happens if the row is unbound, no listener is set, or the position is outside
 * the fragment adapter's items.
 */
package app.wifi.ui;

import android.net.wifi.ScanResult;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.speedtest.OpenWifiInfoAction;
import app.speedtest.ShowConnectDialogAction;
import app.speedtest.WifiFragment;
import app.listener.WifiItemListener;

import com.lxj.xpopup.core.PopupInfo;

import com.lemon.wifiapp.dialog.WiFiMenuDialog;

import java.util.List;

public final class WifiItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final BaseQuickAdapter adapter;

    @Override
    public final void onClick(final View view) {
        final RecyclerView.ViewHolder viewHolder = this.viewHolder;
        final BaseQuickAdapter adapter = this.adapter;
        // This is the position in the binding adapter, which can differ from the absolute layout
        // position when adapters are nested.
        final int c = viewHolder.getBindingAdapterPosition();
        // Clicks are ignored when getBindingAdapterPosition() returns -1.
        if (c != -1) {
            final BaseQuickAdapter.OnItemClickListener itemClickListener = adapter.getOnItemClickListener();
            if (itemClickListener != null) {
                // Fails with ClassCastException unless the click listener is a WifiItemListener
                // whose fragment is a WifiFragment.
                final WifiFragment fragment = (WifiFragment)((WifiItemListener)itemClickListener).fragment;
                // The items come from the fragment's own adapter, not from the adapter held here,
                // so both lists must be in the same order. For example, position 3 in a list of 3
                // items gives null, and no dialog is shown.
                final List results = fragment.getAdapter().getItems();
                // Scan result at the clicked position, or null when out of range
                final ScanResult scanResult = (ScanResult)((c >= 0 && c <= results.size() - 1) ? results.get(c) : null);
                if (scanResult != null) {
                    final WiFiMenuDialog wiFiMenuDialog = new WiFiMenuDialog(fragment.getHostActivity());
                    wiFiMenuDialog.scanResult = scanResult;
                    // Both callbacks keep a reference to the fragment, so they act on the fragment
                    // that opened the dialog.
                    wiFiMenuDialog.onConnect = new ShowConnectDialogAction(fragment);
                    wiFiMenuDialog.onDetails = new OpenWifiInfoAction(fragment);
                    fragment.getHostActivity();
                    final PopupInfo style = new PopupInfo();
                    // ARGB 0xFF000000 makes the navigation bar opaque black while the popup is
                    // shown.
                    style.navigationBarColor = -16777216;
                    wiFiMenuDialog.popupInfo = style;
                    wiFiMenuDialog.show();
                }
            }
        }
    }

    public WifiItemClickListener(final RecyclerView.ViewHolder viewHolder, final BaseQuickAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }
}
