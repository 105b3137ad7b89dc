package app.wifi.ui;

import android.util.SparseArray;

/**
 * Child-view actions of a list row, by view id, that WifiActionClickListener (click) and
 * WifiItemLongClickListener (long click) look up.
 */
public final class RowActions {

    public final SparseArray<ActionListener> actions = new SparseArray<>();
    public final SparseArray<LongActionListener> longActions = new SparseArray<>();

    public interface ActionListener {
        void perform();
    }

    /** Returns whether the long click was consumed. */
    public interface LongActionListener {
        boolean perform();
    }
}
