package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Finds screens in a fragment manager, topmost first.
 */
public final class FragmentLookup {

    private FragmentLookup() {
    }

    /**
     * The top screen in containerId (0: in any container), or null.
     */
    public static ProgressFragment findFragment(int containerId, FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ProgressFragment && (containerId == 0
                    || containerId == ((ProgressFragment) fragment).getFragmentDelegate().containerId)) {
                return (ProgressFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The innermost resumed, shown screen, searched from the top down through child managers;
     * parent when there is none below it.
     */
    public static ProgressFragment findActiveFragment(FragmentManager fragmentManager, ProgressFragment parent) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ProgressFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return findActiveFragment(fragment.getChildFragmentManager(), (ProgressFragment) fragment);
            }
        }
        return parent;
    }
}
