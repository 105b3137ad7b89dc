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
    public static SupportFragment findFragment(int containerId, FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && (containerId == 0
                    || containerId == ((SupportFragment) fragment).getFragmentDelegate().containerId)) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The innermost resumed, shown screen, searched from the top down through child managers;
     * parent when there is none below it.
     */
    public static SupportFragment findActiveFragment(FragmentManager fragmentManager, SupportFragment parent) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return findActiveFragment(fragment.getChildFragmentManager(), (SupportFragment) fragment);
            }
        }
        return parent;
    }
}
