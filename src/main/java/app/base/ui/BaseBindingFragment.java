/*
 * Base for view-binding fragments hosted by a FragmentHostActivity. onAttach captures the host,
 * onCreateView builds and stores the binding through the subclass's createBinding, and
 * onViewCreated calls initView, sends title bar navigation clicks to a back press, then calls
 * initViews. The navigation helpers call hideSoftInput, then queue fragment tasks on the host
 * delegate's SwipeBackHelper, with the fragment FragmentLookup returns passed in as the previous
 * one. getBinding and getHostActivity throw Kotlin's uninitialized-property exception when called
 * before onCreateView or onAttach has set their field.
 */
package app.base.ui;

import app.flow.Logger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.speedtest.SignalEnhanceCompletedFragment;

import navigation.AddFragmentTask;
import navigation.FragmentDelegate;
import navigation.FragmentLookup;
import navigation.LaunchFragmentTask;
import navigation.SupportFragment;
import navigation.SwipeBackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.lemon.wifiapp.widget.TitleBar;

import app.util.result.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;


import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<VIEW_BINDING extends ViewBinding> extends Fragment
        {

    public static final int DEFAULT_ID = 0;

    /**
     * Read on first access: when the arguments are null or lack the key, swipe back defaults to true.
     */
    public final Lazy swipeBackLazy = new Lazy<>(new Function0() {
        @Override
        public Object invoke() {
            Bundle args = BaseBindingFragment.this.getArguments();
            return args != null ? args.getBoolean("extra_support_swipe_back", true) : true;
        }
    });

    /**
     * Needs an activity, and for a DialogFragment a non-null getDialog(). The tag is immersionBar.a + class
     * name + identity hash + ".tag.notOnly.", for example prefix + "com.x.MainFragment" + "12345"
     * + ".tag.notOnly.", so each instance gets its own tag.
     */
    public final Lazy tagSupport = new Lazy<>(new Function0() {
        @Override
        public Object invoke() {
            Fragment fragment = BaseBindingFragment.this;
            if (fragment == null) {
                throw new NullPointerException("fragment is null");
            }
            if (fragment.getActivity() == null) {
                throw new NullPointerException("fragment.getActivity() is null");
            }
            if ((fragment instanceof DialogFragment)) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                if (dialogFragment.getDialog() == null) {
                    throw new NullPointerException("fragment.getDialog() is null");
                }
            }
            return ImmersionBar.with(fragment);
        }
    });

    /**
     * Returned by isSwipeBackEnabled; it is separate from swipeBackLazy, which reads the fragment
     * arguments instead.
     */
    public boolean swipeBackEnabled = true;

    /**
     * Set in onCreateView and null before that, which is why getBinding throws when called too
     * early.
     */
    public VIEW_BINDING binding;

    /**
     * Set in onAttach; getHostActivity throws while it is still null.
     */
    public FragmentHostActivity mContext;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // Any other context type fails attachment, so every later host use can rely on the
        // FragmentHostActivity type.
        if (context instanceof FragmentHostActivity) {
            mContext = ((FragmentHostActivity) context);
        } else {
            throw new IllegalStateException((getClass().getSimpleName() + " onAttach exception").toString());
        }
    }

    @Override
    public void onPause() {
        // The hideSoftInput call needs an activity, so it is skipped once the fragment has none.
        if (getActivity() != null) {
            Logger.hideSoftInput(getActivity(), getActivity());
        }
        super.onPause();
    }

    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored before its root is returned; a subclass returning null gets the
        // uninitialized-property exception here, not a null view.
        binding = createBinding(inflater, container);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        return binding.getRoot();
    }

    public abstract VIEW_BINDING createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Order matters: initView sees the view first, the title bar back listener is attached
        // next, and initViews runs last with both in place.
        initView(view);
        TitleBar titleBar = getTitleBar();

        if (titleBar != null) {
            titleBar.getToolBar().setNavigationOnClickListener(new BackClickListener(this));
        }
        initViews();
    }

    public abstract void initView(View view);

    /**
     * The default null skips the back-button wiring in onViewCreated; subclasses return their
     * title bar to get it.
     */
    public TitleBar getTitleBar() {
        return null;
    }

    public final void f() {
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    public final void addFragment(BaseSwipeBackFragment<?> fragment) {
        Logger.hideSoftInput(getHostActivity(), getHostActivity());
        // Both tasks below use this same delegate, fragment manager and the lastFragment found
        // once before either is queued.
        FragmentDelegate delegate = getHostActivity().delegate();
        SwipeBackHelper helper = delegate.swipeBackHelper;
        FragmentManager fragmentManager = delegate.getFragmentManager();
        SupportFragment lastFragment = FragmentLookup.findFragment(0, delegate.getFragmentManager())
        ;

        // The add task is queued before the launch task, and the launch task gets 0 for both int
        // arguments where launchFragment passes 2.
        helper.enqueue(fragmentManager, new AddFragmentTask(helper, lastFragment, fragmentManager, fragment));

        helper.enqueue(fragmentManager, new LaunchFragmentTask(helper, 0, fragmentManager, lastFragment, fragment, 0));
    }

    /**
     * Static form usable with any BaseSwipeBackFragment; unlike addFragment it queues only a
     * LaunchFragmentTask.
     */
    public static void launchFragment(BaseSwipeBackFragment<?> self, BaseSwipeBackFragment<?> fragment) {
        Logger.hideSoftInput(self.getHostActivity(), self.getHostActivity());
        FragmentDelegate delegate = self.getHostActivity().delegate();
        SwipeBackHelper helper = delegate.swipeBackHelper;
        FragmentManager fragmentManager = delegate.getFragmentManager();
        SupportFragment lastFragment = FragmentLookup.findFragment(0, delegate.getFragmentManager());

        helper.enqueue(fragmentManager, new LaunchFragmentTask(helper, 2, fragmentManager, lastFragment, fragment, 2));
    }

    /**
     * The cast to T is unchecked, so a wrong T fails with ClassCastException at the caller's
     * assignment, not here.
     */
    public final <T> T getBinding() {
        VIEW_BINDING binding = this.binding;
        if (binding != null) return (T) binding;
        else Intrinsics.throwUninitializedPropertyAccessException("_binding");
        throw null;
    }

    public final FragmentHostActivity getHostActivity() {
        FragmentHostActivity fragmentHostActivity = this.mContext;
        if (fragmentHostActivity != null) return fragmentHostActivity;
        else Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }

    /**
     * Instance form of launchFragment, as the Kotlin screens call it: opens fragment on top of this
     * host's stack.
     */
    public final void launchFragment(BaseSwipeBackFragment<?> fragment) {
        // The cast throws ClassCastException when this fragment is not a BaseSwipeBackFragment.
        launchFragment((BaseSwipeBackFragment<?>) this, fragment);
    }

    /**
     * The binding typed by the class parameter (Kotlin's mBinding); throws like getBinding.
     */
    public final VIEW_BINDING getMBinding() {
        return getBinding();
    }

}
