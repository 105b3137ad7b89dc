package navigation;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

/**
 * One step of the navigation queue. Steps run one after another on the main thread.
 */
public abstract class Action implements Runnable {
    public static final int ACTION_NORMAL = 0;
    public static final int ACTION_POP = 1;
    public static final int ACTION_POP_MOCK = 2;
    public static final int ACTION_BACK = 3;
    public static final int ACTION_LOAD = 4;

    public static final String ARG_CONTAINER = "fragmentation_arg_container";
    public static final String ARG_ROOT_STATUS = "fragmentation_arg_root_status";
    public static final String ARG_REPLACE = "fragmentation_arg_replace";

    public final int action;

    public Action(int action) {
        this.action = action;
    }

    /**
     * The fragment's arguments, created when it has none.
     */
    public static Bundle arguments(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }
}
