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
import navigation.ProgressFragment;
import navigation.SwipeBackHelper;

import com.gyf.immersionbar.l_2;
import com.lemon.wifiapp.widget.TitleBar;

import app.util.result.Lazy;

import functions.Function0;

import runtime.Checks;

import strings.Strings;

import binding.ViewBinding;

/**
 * Base for fragments that inflate a binding inside a FragmentHostActivity; onAttach rejects any
 * other host.
 */
public abstract class BaseBindingFragment<VIEW_BINDING extends ViewBinding> extends Fragment
        implements Toolbar.f_2 {

    public static final int DEFAULT_ID = 0;

    /**
     * Read on first access: when j_3 is null or lacks the key, swipe back defaults to true.
     */
    public final Lazy swipeBackLazy = new Lazy<>(new Function0() {
        @Override
        public Object invoke() {
            Bundle args = BaseBindingFragment.this.j_3;
            return args != null ? args.getBoolean("extra_support_swipe_back", true) : true;
        }
    });

    /**
     * Needs an activity, and for a DialogFragment a non-null g0. The tag is immersionBar.a + class
     * name + identity hash + ".tag.notOnly.", for example prefix + "com.x.MainFragment" + "12345"
     * + ".tag.notOnly.", so each instance gets its own tag.
     */
    public final Lazy tagSupport = new Lazy<>(new Function0() {
        @Override
        public Object invoke() {
            l_2 immersionBar = l_2.a_2.a;
            immersionBar.getClass();
            Fragment fragment = BaseBindingFragment.this;
            if (fragment == null) {
                throw new NullPointerException("fragment is null");
            }
            if (fragment.getActivity() == null) {
                throw new NullPointerException("fragment.getActivity() is null");
            }
            if ((fragment instanceof DialogFragment)) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                if (dialogFragment.g0 == null) {
                    throw new NullPointerException("fragment.getDialog() is null");
                }
            }
            return immersionBar.a(fragment.r(), Strings.builder(
                            immersionBar.a + fragment.getClass().getName()).append(System.identityHashCode(fragment)).append(".tag.notOnly.").toString())
                    .c0(fragment);
        }
    });

    public boolean swipeBackEnabled = true;

    public VIEW_BINDING binding;

    public FragmentHostActivity mContext;

    @Override
    public void onAttach(Context context) {
        Checks.checkParameter(context, "context");
        super.onAttach(context);

        // mContext is set only here, and getHostActivity throws until it is.
        if (context instanceof FragmentHostActivity) {
            mContext = ((FragmentHostActivity) context);
        } else {
            throw new IllegalStateException((getClass().getSimpleName() + " onAttach exception").toString());
        }
    }

    @Override
    public void K() {
        // getActivity() can be null at this point, so the call is guarded.
        if (getActivity() != null) {
            Logger.hideSoftInput(getActivity(), getActivity());
        }
        G = true;
    }

    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameter(inflater, "inflater");
        // A null binding from createBinding always throws.
        binding = createBinding(inflater, container);
        if (binding == null) {
            Checks.throwUninitialized("_binding");
            throw null;
        }
        return binding.getRoot();
    }

    public abstract VIEW_BINDING createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameter(view, "view");
        // The title bar listener is set after initView and before initViews, so initViews can
        // replace it.
        initView(view);
        TitleBar titleBar = getTitleBar();

        if (titleBar != null) {
            titleBar.getToolBar().setNavigationOnClickListener(new BackClickListener(this));
        }
        initViews();
    }

    public abstract void initView(View view);

    /**
     * Null by default, so only subclasses that return a title bar get back navigation.
     */
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    public final void f() {
    }

    /**
     * Returns the field, not the value from swipeBackLazy.
     */
    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    /**
     * Queues an add task and then a launch task with modes 0 and 0, in that order, on the same
     * helper and manager.
     */
    public final void addFragment(SignalEnhanceCompletedFragment fragment) {
        Logger.hideSoftInput(getHostActivity(), getHostActivity());
        FragmentDelegate delegate = getHostActivity().delegate();
        SwipeBackHelper helper = delegate.swipeBackHelper;
        FragmentManager fragmentManager = delegate.getFragmentManager();
        ProgressFragment lastFragment = FragmentLookup.findFragment(0, delegate.getFragmentManager())
        ;

        helper.enqueue(fragmentManager, new AddFragmentTask(helper, lastFragment, fragmentManager, fragment));

        helper.enqueue(fragmentManager, new LaunchFragmentTask(helper, 0, fragmentManager, lastFragment, fragment, 0));
    }

    /**
     * Queues only a launch task, with modes 2 and 2; no add task precedes it.
     */
    public static void launchFragment(AbstractBasisFragment self, AbstractBasisFragment fragment) {
        Logger.hideSoftInput(self.getHostActivity(), self.getHostActivity());
        FragmentDelegate delegate = self.getHostActivity().delegate();
        SwipeBackHelper helper = delegate.swipeBackHelper;
        FragmentManager fragmentManager = delegate.getFragmentManager();
        ProgressFragment lastFragment = FragmentLookup.findFragment(0, delegate.getFragmentManager());

        helper.enqueue(fragmentManager, new LaunchFragmentTask(helper, 2, fragmentManager, lastFragment, fragment, 2));
    }

    /**
     * Throws if called before onCreateView has set binding.
     */
    public final VIEW_BINDING getBinding() {
        VIEW_BINDING binding = this.binding;
        if (binding != null) return binding;
        else Checks.throwUninitialized("_binding");
        throw null;
    }

    /**
     * Throws if called before onAttach has set mContext.
     */
    public final FragmentHostActivity getHostActivity() {
        FragmentHostActivity fragmentHostActivity = this.mContext;
        if (fragmentHostActivity != null) return fragmentHostActivity;
        else Checks.throwUninitialized("mContext");
        throw null;
    }

}
