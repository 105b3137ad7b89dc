package navigation;

import androidx.fragment.app.Fragment;

/**
 * The activity's back press: offered to the visible top screen's handleBackPress, then to its
 * parents; when none consumes it, the activity navigates back.
 */
public final class BackPressedCallback extends Action {
    public final FragmentDelegate delegate;

    public BackPressedCallback(FragmentDelegate delegate) {
        super(ACTION_BACK);
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.touchEnabled = true;
        SupportFragment active = FragmentLookup.findActiveFragment(delegate.getFragmentManager(), null);
        if (!dispatchBackPress(active)) {
            delegate.callback.navigateBack();
        }
    }

    private static boolean dispatchBackPress(SupportFragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.handleBackPress()) {
            return true;
        }
        Fragment parent = ((Fragment) fragment).getParentFragment();
        return parent instanceof SupportFragment && dispatchBackPress((SupportFragment) parent);
    }
}
