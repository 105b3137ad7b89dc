/*
 * Stand-in for the EasyAdapter library that XPopup bundles (com.lxj.easyadapter's EasyAdapter),
 * which no registry here serves: one row layout per item, filled in by convert().
 */
package recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class SimpleListAdapter<T> extends MultiTypeAdapter {

    private final int layoutId;
    private final List<T> items;

    public SimpleListAdapter(int layoutId, List<T> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    /** Shows item in the row of holder. */
    public abstract void convert(ItemViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
