package app.wifi.ui;

import android.net.wifi.ScanResult;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.speedtest.OpenWifiInfoAction;
import app.speedtest.ShowConnectDialogAction;
import app.speedtest.WifiFragment;
import app.ui.dialog.DialogStyle;
import app.util.FragmentHolder;

import com.lemon.wifiapp.dialog.WiFiMenuDialog;

import java.util.List;

public final class WifiItemClickListener implements View.OnClickListener {
    public final RecyclerView.b0_2 viewHolder;
    public final WifiAdapter adapter;

    @Override
    public final void onClick(final View view) {
        final RecyclerView.b0_2 viewHolder = this.viewHolder;
        final WifiAdapter adapter = this.adapter;
        final int c = viewHolder.c();
        // Clicks are ignored when c() returns -1.
        if (c != -1) {
            final WifiAdapter.OnItemClickListener itemClickListener = adapter.itemClickListener;
            if (itemClickListener != null) {
                // Fails with ClassCastException unless the click listener is a FragmentHolder
                // whose fragment is a WifiFragment.
                final WifiFragment fragment = (WifiFragment)((FragmentHolder)itemClickListener).fragment;
                final int defaultIndex = WifiFragment.DEFAULT_INDEX;
                // Results come from the fragment's adapter, not from the adapter held by this
                // listener.
                final List results = fragment.getAdapter().results;
                // Scan result at the clicked position, or null when out of range
                final ScanResult scanResult = (ScanResult)((c >= 0 && c <= results.size() - 1) ? results.get(c) : null);
                if (scanResult != null) {
                    final WiFiMenuDialog wiFiMenuDialog = new WiFiMenuDialog(fragment.getHostActivity());
                    wiFiMenuDialog.scanResult = scanResult;
                    // Connect and details actions both act on the fragment that owns the list.
                    wiFiMenuDialog.onConnect = new ShowConnectDialogAction(fragment);
                    wiFiMenuDialog.onDetails = new OpenWifiInfoAction(fragment);
                    fragment.getHostActivity();
                    final DialogStyle style = new DialogStyle();
                    style.color = -16777216;
                    // The dialog style is set before show().
                    wiFiMenuDialog.style = style;
                    wiFiMenuDialog.show();
                }
            }
        }
    }

    public WifiItemClickListener(final RecyclerView.b0_2 viewHolder, final WifiAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }
}
