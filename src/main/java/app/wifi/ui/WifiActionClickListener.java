/*
 * Click handler for views inside a RecyclerView row. It runs the action registered for the clicked
 * view's id, but only while the row is still bound to an adapter position.
 */
package app.wifi.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WifiActionClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final RowActions rowActions;

    @Override
    public final void onClick(final View view) {
        final RecyclerView.ViewHolder viewHolder = this.viewHolder;
        final RowActions rowActions = this.rowActions;
        // Clicks are ignored when getBindingAdapterPosition() returns -1.
        if (viewHolder.getBindingAdapterPosition() != -1) {
            // Actions are keyed by view id. A view with no registered action is ignored.
            final RowActions.ActionListener actionListener = rowActions.actions.get(view.getId());
            if (actionListener != null) {
                actionListener.perform();
            }
        }
    }

    public WifiActionClickListener(final RecyclerView.ViewHolder viewHolder, final RowActions rowActions) {
        this.viewHolder = viewHolder;
        this.rowActions = rowActions;
    }
}
