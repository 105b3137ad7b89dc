package navigation;

import androidx.fragment.app.FragmentManager;

/**
 * First half of replacing the current screen: pops it without its own transition (the
 * LaunchFragmentTask queued after this one then opens the new screen).
 */
public final class AddFragmentTask extends Action {
    public final SwipeBackHelper helper;
    public final SupportFragment from;
    public final FragmentManager fragmentManager;
    public final SupportFragment to;

    public AddFragmentTask(SwipeBackHelper helper, SupportFragment from, FragmentManager fragmentManager, SupportFragment to) {
        super(ACTION_POP_MOCK);
        this.helper = helper;
        this.from = from;
        this.fragmentManager = fragmentManager;
        this.to = to;
    }

    @Override
    public void run() {
        if (from == null || !SwipeBackHelper.canPop(fragmentManager, "startWithPop()")) {
            return;
        }
        from.getFragmentDelegate().lockAnim = true;
        fragmentManager.popBackStackImmediate();
    }
}
