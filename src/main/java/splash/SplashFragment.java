/*
 * Runs the splash screen. On lazy init it reads a stored boolean. A true value shows an agreement
 * dialog that cannot be dismissed by an outside touch or by back. A false value starts a countdown
 * at once. Agreeing writes false and starts the countdown. Disagreeing finishes the host activity.
 * The countdown is a coroutine flow launched in the fragment's lifecycle scope. Its job is kept in
 * countdownJob so that the skip click can cancel it. Its completion handler opens MainActivity
 * with the host's own intent and then finishes the host.
 */
package splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;

import animator.AnimationConfig;

import app.anim.config.CustomEnterExitAnim;

import app.base.ui.BaseSwipeBackFragment;

import app.wifi.callbacks.DialogStateRunnable;
import app.wifi.callbacks.DialogTaskRunnable;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.dialog.ServiceAgreementDialog;
import com.lemon.wifiapp.home.MainActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.noober.background.view.BLTextView;


import databinding.SplashBinding;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import app.flow.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import app.page.ClickDispatcher;

import com.lxj.xpopup.core.PopupInfo;

import kotlin.reflect.KProperty;

import app.util.result.Lazy;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import settings.AppSettings;

import app.speedtest2.AppLogger;
import speedtest.BooleanPref;
import speedtest.CountdownCollector;
import speedtest.CountdownTicker;
import speedtest.SkipCollector;
import speedtest.SplashViewModel;
import speedtest.TickCollector;

import swipeback.RunnableAction;

import androidx.viewbinding.ViewBinding;

public final class SplashFragment extends BaseSwipeBackFragment {

    public static final int INITIAL_STATE;

    /**
     * Each call to startCountdownAndJump replaces this job without cancelling the earlier one.
     */
    public Job countdownJob;
    /**
     * When this is true at initImmersionBar time, a jump task is queued on the swipe-back helper.
     */
    public boolean pendingNavigation;

    /**
     * Each fragment instance holds its own Lazy, so each one gets its own view model.
     */
    public final Lazy viewModelLazy;

    static {
        INITIAL_STATE = 0;
    }

    public SplashFragment() {
        super();
        final ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
        // The view model is only created on the first viewModelLazy.getValue() call, which happens in
        // startCountdownAndJump.
        this.viewModelLazy = new Lazy<>(viewModelFactory);
    }

    @Override
    public final ViewBinding createBinding(final LayoutInflater inflater, final ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        final BLTextView tvJump = (BLTextView) (ViewUtils.findChildViewById(R.id.tvJump, rootView));
        if (tvJump == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvJump)));
        }
        return new SplashBinding((FrameLayout) rootView, tvJump);
    }

    @Override
    public final void onLazyInitView(final Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        final AppSettings settings = AppSettings.Companion.getInstance();
        // The name of this property is the key fallback used when the pref has no explicit key.
        final KProperty serviceProp = AppSettings.properties[1];
        final BooleanPref pref = settings.serviceAgreementAccepted;
        final String key = pref.key;
        // The key falls back to the property name. The onAgree callback uses the same rule when
        // writing, so both read and write one entry.
        final String prefKey = key == null ? serviceProp.getName() : key;
        // Unboxing a null default would throw here.
        final boolean defaultValue = (Boolean) pref.defaultValue;
        final boolean showAgreement = pref.preferences.getBoolean(prefKey, defaultValue);
        // A stored true shows the dialog. Once onAgree has written false, later starts go
        // straight to the countdown.
        if (showAgreement) {
            this.showServiceAgreementDialog();
        }
        else {
            this.startCountdownAndJump();
        }
    }

    @Override
    public final void initImmersionBar() {
        super.initImmersionBar();
        // The jump is queued on the swipe-back helper's action queue instead of running at once,
        // so it runs when that queue is processed.
        if (this.pendingNavigation) {
            final DialogTaskRunnable jumpAction = new DialogTaskRunnable(2, this);
            this.delegate().swipeBackHelper.actionQueue.enqueue(new RunnableAction(jumpAction));
        }
    }

    public final void showServiceAgreementDialog() {
        this.getHostActivity();
        final PopupInfo config = new PopupInfo();
        config.navigationBarColor = -1;
        config.shadowBgColor = -16777216;
        final Boolean b = Boolean.FALSE;
        config.dismissOnTouchOutside = b;
        config.dismissOnBackPressed = b;
        // The listeners and popupInfo are all set before show() so that the dialog shows with them
        // in place.
        final ServiceAgreementDialog dialog = new ServiceAgreementDialog(this.getHostActivity());
        final class UserAgreementLinkHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(final Object dialog) {
                final BasePopupView dialog2 = (ServiceAgreementDialog) dialog;
                Intrinsics.checkNotNullParameter(dialog2, "dialog");
                // Each link handler closes the dialog through dismissWith and passes it a runnable
                // built from this fragment.
                dialog2.dismissWith(new DialogStateRunnable(SplashFragment.this, 1));
                return Unit.INSTANCE;
            }

            public UserAgreementLinkHandler() {
                super(1);
            }
        }
        final Function1 userAgreementLinkHandler = new UserAgreementLinkHandler();
        dialog.userAgreementLinkListener = userAgreementLinkHandler;
        final class PrivacyLinkHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(final Object dialog) {
                final BasePopupView dialog2 = (ServiceAgreementDialog) dialog;
                Intrinsics.checkNotNullParameter(dialog2, "dialog");
                dialog2.dismissWith(new ClickDispatcher(1, SplashFragment.this));
                return Unit.INSTANCE;
            }

            public PrivacyLinkHandler() {
                super(1);
            }
        }
        final Function1 privacyLinkHandler = new PrivacyLinkHandler();
        dialog.privacyLinkListener = privacyLinkHandler;
        final class AgreeAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Store the choice so the dialog is not shown on the next start
                final AppSettings settings = AppSettings.Companion.getInstance();
                final KProperty serviceProp = AppSettings.properties[1];
                final BooleanPref pref = settings.serviceAgreementAccepted;
                final SharedPreferences.Editor editor = pref.preferences.edit();
                final String key = pref.key;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the countdown starts without waiting for the write.
                editor.putBoolean(key == null ? serviceProp.getName() : key, false).apply();
                SplashFragment.this.startCountdownAndJump();
                return Unit.INSTANCE;
            }

            public AgreeAction() {
                super(0);
            }
        }
        final Function0 agreeAction = new AgreeAction();
        // This path stores false and then starts the countdown. onDisagree below only finishes the
        // host activity and starts nothing.
        dialog.onAgree = agreeAction;
        final class DisagreeAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // The countdown is never started on this path.
                SplashFragment.this.getHostActivity().finish();
                return Unit.INSTANCE;
            }

            public DisagreeAction() {
                super(0);
            }
        }
        final Function0 disagreeAction = new DisagreeAction();
        dialog.onDisagree = disagreeAction;
        dialog.popupInfo = config;
        dialog.show();
    }

    @Override
    public final AnimationConfig createAnimatorHolder() {
        // A new animation holder is created on each call.
        return new CustomEnterExitAnim();
    }

    @Override
    public final void initView(final View view) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        final SplashBinding binding = (SplashBinding) this.getBinding();
        final SkipCountdownClickListener listener = new SkipCountdownClickListener(this);
        // The click only cancels countdownJob. Anything that happens afterwards comes from the
        // flow's completion handling.
        ViewUtils.setOnClick(binding.tvJump, listener);
    }

    @SuppressLint({"SetTextI18n"})
    public final void startCountdownAndJump() {
        // The view model is created here on the first call and reused on later calls.
        final SplashViewModel vm = (SplashViewModel) this.viewModelLazy.getValue();
        final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        final class OnTick extends Lambda implements Function1 {
            @Override
            public final Object invoke(final Object p0) {
                final int seconds = ((Number) p0).intValue();
                final SplashBinding binding = (SplashBinding) SplashFragment.this.getBinding();
                // The tick value comes first, so a tick of 2 gives text that begins with "2s"
                // followed by a fixed suffix.
                final String str = seconds + "s\u8df3\u8fc7";
                binding.tvJump.setText(str);
                return Unit.INSTANCE;
            }

            public OnTick() {
                super(1);
            }
        }
        final OnTick onTick = new OnTick();
        final class OnFinish extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                final BLTextView tvJump = ((SplashBinding) SplashFragment.this.getBinding()).tvJump;
                Intrinsics.checkNotNullExpressionValue(tvJump, "binding.tvJump");
                // 0 is View.VISIBLE.
                tvJump.setVisibility(0);
                return Unit.INSTANCE;
            }

            public OnFinish() {
                super(0);
            }
        }
        final OnFinish onFinish = new OnFinish();
        final class OnSkip extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                final SplashFragment fragment = SplashFragment.this;
                AppLogger.log("jumpNextPage", null);
                // This skips navigation when the host is already finishing, so the main page is
                // never started from a closing activity.
                if (!fragment.getHostActivity().isFinishing()) {
                    final Intent intent = fragment.getHostActivity().getIntent();
                    // Reusing the host's launch intent carries its extras and data on to
                    // MainActivity.
                    intent.setClass(fragment.getHostActivity(), MainActivity.class);
                    final Object host = fragment.getHost();
                    // This throws with a not-attached message when the fragment has no host.
                    if (host == null) {
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    fragment.startActivity(intent);
                    fragment.getHostActivity().finish();
                    // This call comes after finish() so the fade pair applies to the transition
                    // that finish() starts.
                    fragment.getHostActivity().overridePendingTransition(R.anim.fade_center_in, R.anim.fade_center_out);
                }
                return Unit.INSTANCE;
            }

            public OnSkip() {
                super(0);
            }
        }
        final OnSkip onSkip = new OnSkip();
        vm.getClass();
        // Countdown flow: shows the skip button when it starts, updates its text on every tick
        // and opens the main page when it completes
        final CountdownTicker ticker = new CountdownTicker(3, null);
        final Flow countdownFlow = FlowKt.flow(ticker);
        final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // flowOn affects only the operators upstream of it, so the ticker runs on the main
        // dispatcher. The onStart, onCompletion and onEach actions added later run in the
        // collector's context.
        final Flow dispatchedFlow = FlowKt.flowOn(countdownFlow, Dispatchers.getMain());
        final CountdownCollector startAction = new CountdownCollector(vm, onFinish, null);
        // onStart runs before the ticker emits its first value.
        final Flow startFlow = FlowKt.onStart(dispatchedFlow, startAction);
        final SkipCollector completionAction = new SkipCollector(vm, onSkip, null);
        // onCompletion also runs when the flow fails or when the job is cancelled. A skip-click
        // cancellation therefore reaches SkipCollector too.
        final Flow completionFlow = FlowKt.onCompletion(startFlow, completionAction);
        final TickCollector tickAction = new TickCollector(onTick, null);
        // onEach is placed after onCompletion, and each value the ticker emits passes through
        // TickCollector.
        final Flow eachFlow = FlowKt.onEach(completionFlow, tickAction);
        // launchIn ties the collection to the lifecycle scope, so the job is cancelled when that
        // lifecycle is destroyed.
        this.countdownJob = FlowKt.launchIn(eachFlow, scope);
    }
}
