/*
 * Binds a list of AppEntry items to rows whose whole layout is one image view. onCreateViewHolder
 * casts the parent to RecyclerView and builds an AppIconViewHolder, which inflates item_check_app
 * and wraps its root in an ItemCheckAppBinding. onBindViewHolder later sets that binding's icon
 * drawable from the entry.
 */
package app.speedtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCheckAppBinding;
import s2.AppEntry;
import com.chad.library.adapter4.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.fastfish.wifiapp.R;

/**
 * Each row shows only the icon of an AppEntry.
 */
public final class AppIconAdapter extends BaseQuickAdapter<AppEntry, RecyclerView.ViewHolder> {

    public static final class AppIconViewHolder extends RecyclerView.ViewHolder {
        public final ItemCheckAppBinding binding;

        public AppIconViewHolder(RecyclerView recyclerView) {
            super(inflateIcon(recyclerView));
            // The inflated root is passed for both binding arguments, because the layout holds
            // nothing but that one image view.
            binding = new ItemCheckAppBinding((AppCompatImageView) itemView, (AppCompatImageView) itemView);
        }

        // The root of the item layout is the icon view itself.
        private static AppCompatImageView inflateIcon(RecyclerView recyclerView) {
            LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
            View inflate = from.inflate(R.layout.item_check_app, recyclerView, false);
            // A null inflation result stops construction with an NPE naming rootView, before the
            // cast below is reached.
            if (inflate == null) {
                throw new NullPointerException("rootView");
            }
            AppCompatImageView icon = (AppCompatImageView) inflate;
            // The parent check comes after inflation, so a null parent would already have failed
            // at getContext().
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            return icon;
        }

    }

    public AppIconAdapter() {
        super();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, AppEntry obj) {
        AppEntry appItem = obj;
        // A null entry skips binding, so the row keeps whatever drawable it showed before.
        if (appItem != null) {
            ((AppIconViewHolder) viewHolder).binding.icon.setImageDrawable(appItem.icon);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // RecyclerView hands itself in as the parent
        RecyclerView recyclerView = (RecyclerView) parent;
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        return new AppIconViewHolder(recyclerView);
    }
}
