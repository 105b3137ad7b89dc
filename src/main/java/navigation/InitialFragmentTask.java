package navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fastfish.wifiapp.R;

/**
 * Loads an activity's first screen into its root container, without an enter animation. The
 * screen is the first back stack entry, so back at the root finishes the activity.
 */
public final class InitialFragmentTask extends Action {
    public final SwipeBackHelper helper;
    public final SupportFragment fragment;
    public final FragmentManager fragmentManager;

    public InitialFragmentTask(SwipeBackHelper helper, SupportFragment fragment, FragmentManager fragmentManager) {
        super(ACTION_LOAD);
        this.helper = helper;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        Fragment root = (Fragment) fragment;
        Bundle args = arguments(root);
        args.putInt(ARG_CONTAINER, R.id.root_container_id);
        args.putInt(ARG_ROOT_STATUS, 1);
        args.putBoolean(ARG_REPLACE, true);
        String tag = root.getClass().getName();
        fragmentManager.beginTransaction()
                .replace(R.id.root_container_id, root, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
