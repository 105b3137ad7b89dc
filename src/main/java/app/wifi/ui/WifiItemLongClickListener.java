/*
 * Long-click handler for views inside a RecyclerView row. It runs the long action registered for
 * the view's id and passes its result back to Android.
 */
package app.wifi.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WifiItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final RowActions rowActions;

    @Override
    public final boolean onLongClick(final View view) {
        final RecyclerView.ViewHolder viewHolder = this.viewHolder;
        final RowActions rowActions = this.rowActions;
        // A long click is not handled when getBindingAdapterPosition() returns -1.
        if (viewHolder.getBindingAdapterPosition() != -1) {
            final RowActions.LongActionListener longActionListener = rowActions.longActions.get(view.getId());
            if (longActionListener != null) {
                // The action's boolean decides whether the long press counts as consumed.
                return longActionListener.perform();
            }
        }
        // Returning false tells Android the long press was not handled. This happens when the row
        // is unbound or the view id has no long action.
        return false;
    }

    public WifiItemLongClickListener(final RecyclerView.ViewHolder viewHolder, final RowActions rowActions) {
        this.viewHolder = viewHolder;
        this.rowActions = rowActions;
    }
}
