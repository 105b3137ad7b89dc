package app.listener;

import android.net.wifi.ScanResult;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.speedtest.WifiFragment;
import app.wifi.ui.WifiItemClickListener;

/**
 * Row clicks of the WiFi list. It holds the fragment, which WifiItemClickListener reads, and hands
 * each click to WifiItemClickListener, which opens the network's menu.
 */
public final class WifiItemListener implements BaseQuickAdapter.OnItemClickListener<ScanResult> {

    public final WifiFragment fragment;

    public WifiItemListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseQuickAdapter<ScanResult, ?> adapter, View view, int position) {
        RecyclerView.ViewHolder holder = adapter.getRecyclerView().findContainingViewHolder(view);
        if (holder != null) {
            new WifiItemClickListener(holder, adapter).onClick(view);
        }
    }
}
