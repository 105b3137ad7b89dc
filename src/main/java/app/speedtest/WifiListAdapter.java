package app.speedtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCheckAppBinding;
import app.model.AppItem;
import app.wifi.ui.BaseListAdapter;

import com.fastfish.wifiapp.R;

/**
 * Each row shows only the icon of an AppItem.
 */
public final class WifiListAdapter extends BaseListAdapter {

    public static final class WifiViewHolder extends RecyclerView.ViewHolder {
        public final ItemCheckAppBinding binding;

        public WifiViewHolder(RecyclerView recyclerView) {
            super(inflateIcon(recyclerView));
            // The item layout's root is the icon itself, so the same view serves as both root and
            // icon.
            binding = new ItemCheckAppBinding((AppCompatImageView) itemView, (AppCompatImageView) itemView);
        }

        // The root of the item layout is the icon view itself.
        private static AppCompatImageView inflateIcon(RecyclerView recyclerView) {
            LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
            // attachToRoot is false because RecyclerView attaches item views itself.
            View inflate = from.inflate(R.layout.item_check_app, recyclerView, false);
            if (inflate == null) {
                throw new NullPointerException("rootView");
            }
            // This cast fails if the layout root is ever changed from an AppCompatImageView.
            AppCompatImageView icon = (AppCompatImageView) inflate;
            p4.g_2.e(recyclerView, "parent");
            return icon;
        }

    }

    public WifiListAdapter() {
        super(null);
    }

    @Override
    public final void bind(RecyclerView.ViewHolder viewHolder, Object obj) {
        AppItem appItem = (AppItem) obj;
        // A null item leaves the recycled holder showing its previous icon.
        if (appItem != null) {
            ((WifiViewHolder) viewHolder).binding.icon.setImageDrawable(appItem.icon);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context, RecyclerView recyclerView) {
        p4.g_2.e(recyclerView, "parent");
        return new WifiViewHolder(recyclerView);
    }
}
