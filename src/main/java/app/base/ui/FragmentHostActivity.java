/*
 * Activity base that hosts a stack of fragments through one lazily built FragmentDelegate.
 * onCreate gives the delegate a SwipeBackHelper and an animation config, may register a debug
 * sensor listener, installs a FrameLayout root and, on a fresh start, queues the subclass's
 * initial fragment. Back presses are queued on the helper's action queue, navigateBack queues a
 * pop or finishes the activity, and touch dispatch is gated by the delegate's touchEnabled flag.
 * onPostCreate may add a debug stack icon, and onDestroy unregisters the sensor listener.
 */
package app.base.ui;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.result.Lazy;

import navigation.BackPressedCallback;
import navigation.FragmentDelegate;
import navigation.InitialFragmentTask;
import navigation.PopBackTask;
import navigation.SupportFragment;
import navigation.SwipeBackCallback;
import navigation.SwipeBackConfig;
import navigation.SwipeBackHelper;

import com.fastfish.wifiapp.R;

import animator.AnimationConfig;
import animator.DefaultAnimationConfig;

import androidx.appcompat.app.AppCompatActivity;

import debug.DebugStackHelper;
import debug.StackClickListener;

import kotlin.jvm.functions.Function0;

public abstract class FragmentHostActivity extends AppCompatActivity implements SwipeBackCallback {

    /**
     * Holds the activity's FragmentDelegate, built with this activity on first access so every
     * method shares one instance.
     */
    public final Lazy<FragmentDelegate> delegateLazy = new Lazy<>(new Function0<FragmentDelegate>() {
        @Override
        public FragmentDelegate invoke() {
            return new FragmentDelegate(FragmentHostActivity.this);
        }
    });

    @Override
    public final void navigateBack() {
        // Example: with two back stack entries a pop is queued; with one, the activity finishes
        // instead of leaving an empty container.
        FragmentDelegate delegate = delegate();
        // With more than one back stack entry a PopBackTask is queued; otherwise the
        // activity finishes with its transition.
        if (delegate.getFragmentManager().getBackStackEntryCount() > 1) {
            SwipeBackHelper helper = delegate.swipeBackHelper;
            FragmentManager fragmentManager = delegate.getFragmentManager();
            helper.enqueue(fragmentManager, new PopBackTask(helper, fragmentManager, fragmentManager));
        } else {
            delegate.activity.finishAfterTransition();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // While touchEnabled is false, every touch is swallowed: true is returned and no view
        // receives the event.
        return !delegate().touchEnabled || super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        FragmentDelegate delegate = delegate();
        SwipeBackHelper helper = delegate.swipeBackHelper;
        // Back is posted through the helper's action queue instead of being handled inline.
        helper.actionQueue.enqueue(new BackPressedCallback(delegate));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentDelegate delegate = delegate();
        // A helper already present on the delegate is kept, so only a missing one is created.
        if (delegate.swipeBackHelper == null)
            delegate.swipeBackHelper = new SwipeBackHelper(delegate.callback);

        delegate.swipeBackHelper = delegate.swipeBackHelper;
        // The animation config must be set here, since getAnimationConfig reads its four fields
        // and would fail on null.
        delegate.animationConfig = delegate.callback.createAnimatorHolder();

        // Mode 1 registers the debug helper as an accelerometer listener and records the sensor
        // manager that onDestroy checks.
        int edgeMode = SwipeBackConfig.getInstance().mode;
        DebugStackHelper helper = delegate.debugStackHelper;
        if (edgeMode != 1) {
            helper.getClass();
        } else {
            FragmentActivity activity = helper.activity;
            SensorManager manager = (SensorManager) activity.getSystemService(SENSOR_SERVICE);
            helper.sensorManager = manager;
            manager.registerListener(helper, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }

        // The root container exists before any fragment task is queued below.
        ViewGroup frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.root_container_id);
        setContentView(frameLayout);

        // Only a fresh start creates and queues the initial fragment; after recreation
        // savedInstanceState is non-null and nothing is queued.
        if (savedInstanceState == null) {
            SupportFragment fragment = createInitialFragment();
            FragmentDelegate delegate1 = delegate();

            SwipeBackHelper helper1 = delegate1.swipeBackHelper;
            FragmentManager fragmentManager = delegate1.getFragmentManager();
            helper1.enqueue(fragmentManager, new InitialFragmentTask(helper1, fragment, fragmentManager));
        }
    }

    public abstract SupportFragment createInitialFragment();

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FragmentDelegate delegate = delegate();
        delegate.getClass();

        // FragmentStack debug
        int edgeMode = SwipeBackConfig.getInstance().mode;
        DebugStackHelper helper = delegate.debugStackHelper;
        // Mode 2 alone adds the draggable stack icon; other modes add nothing.
        if (edgeMode != 2) {
            helper.getClass();
        } else {
            FragmentActivity activity = helper.activity;
            View contentView = activity.findViewById(android.R.id.content);

            // If the content view is not a FrameLayout, no icon is added.
            if (contentView instanceof FrameLayout) {
                ViewGroup contentContainer = ((FrameLayout) contentView);

                ImageView debugView = new ImageView(activity);
                debugView.setImageResource(R.drawable.fragmentation_ic_stack);
                FrameLayout.LayoutParams lp =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.END;
                // 18dp in pixels, truncated; at density 2 that is 36px, giving a 252px top margin,
                // 36px right margin and 9px passed to the drag listener.
                int defaultMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18F,
                        activity.getResources().getDisplayMetrics());
                lp.topMargin = defaultMargin * 7;
                lp.rightMargin = defaultMargin;
                debugView.setLayoutParams(lp);
                contentContainer.addView(debugView);

                debugView.setOnTouchListener(new DebugStackHelper.DragTouchListener(debugView, defaultMargin / 4));
                debugView.setOnClickListener(new StackClickListener(helper));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DebugStackHelper helper = delegate().debugStackHelper;
        // sensorManager is only set in mode 1, so other modes skip unregistering.
        if (helper.sensorManager != null) {
            helper.sensorManager.unregisterListener(helper);
        }
    }

    /** ============================== SwipeBackCallback ============================== */

    @Override
    public final FragmentDelegate getFragmentDelegate() {
        return delegate();
    }

    @Override
    public final AnimationConfig createAnimatorHolder() {
        delegate().getClass();
        // Always a DefaultAnimationConfig, and the method is final, so subclasses cannot change it
        // here.
        return new DefaultAnimationConfig();
    }

    @Override
    public final AnimationConfig getAnimationConfig() {
        AnimationConfig config = delegate().animationConfig;
        // A new AnimationConfig is built on each call from the delegate's four values, so changing
        // the returned object leaves the delegate's config as it was.
        return new AnimationConfig(config.enter, config.exit, config.popEnter, config.popExit);
    }

    /** ============================== Other Methods ============================== */

    public final FragmentDelegate delegate() {
        // Lazy returns the same delegate on every call after the first.
        return delegateLazy.getValue();
    }

}
