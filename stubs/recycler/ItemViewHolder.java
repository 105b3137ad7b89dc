/*
 * Stand-in for the EasyAdapter library that XPopup bundles (com.lxj.easyadapter's ViewHolder),
 * which no registry here serves: finds the views of one row.
 */
package recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** A view the row layout always has; throws when it is missing. */
    public View getView(int id) {
        View view = findView(id);
        if (view == null) {
            throw new IllegalStateException("No view with id " + id + " in this row");
        }
        return view;
    }

    /** A view the row layout may have, or null. */
    public View findView(int id) {
        return itemView.findViewById(id);
    }
}
