/*
 * Stand-in for the EasyAdapter library that XPopup bundles (com.lxj.easyadapter's
 * MultiItemTypeAdapter), which no registry here serves, under the names that the copied popup
 * adapters (app.popup.adapter) use.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /** Tells the list that its rows changed. */
    public final ChangeNotifier observable = new ChangeNotifier();

    public final class ChangeNotifier {
        public void notifyChanged() {
            notifyDataSetChanged();
        }
    }

    /** Told the position of a chosen row. */
    public abstract static class SimpleItemClickListener {
        public void onItemClick(int position) {
        }
    }
}
