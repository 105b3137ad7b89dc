/*
 * Runs one of four unrelated jobs on an untyped target, chosen by an action code, and casts the
 * target to the type each job needs. Code 0 runs the agreement dialog's onDisagree callback, 1
 * asks the bottom navigation to lay out again, 2 has the splash fragment show the service
 * agreement dialog, and any other code builds and starts a fill animation on the beehive progress
 * bar. The constructor takes the code first, the reverse of DialogStateRunnable. A target of the
 * wrong type fails only when run casts it.
 */
package app.wifi.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.BeehiveProgressUpdate;

import com.lemon.wifiapp.dialog.ServiceAgreementDialog;
import com.lemon.wifiapp.tabs.BottomRoundNavigation;
import com.lemon.wifiapp.widget.BeehiveProgressBar;

import app.beehive.anim.AnimatorGroup;
import app.beehive.anim.BeehiveAlphaUpdater;
import app.beehive.anim.BeehiveAnimationRunner;
import beehive.BeehiveHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import splash.SplashFragment;

public final class DialogTaskRunnable implements Runnable {
    /**
     * Any value other than 0, 1 or 2 selects the animation branch.
     */
    public final int action;
    public final Object target;

    public DialogTaskRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            // onDisagree is optional; when it is null, this action does nothing.
            case 0:
                ServiceAgreementDialog serviceAgreementDialog = (ServiceAgreementDialog) obj;
                Intrinsics.checkNotNullParameter(serviceAgreementDialog, "this$0");
                Function0<Unit> function0 = serviceAgreementDialog.onDisagree;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                BottomRoundNavigation bottomRoundNavigation = (BottomRoundNavigation) obj;
                Intrinsics.checkNotNullParameter(bottomRoundNavigation, "this$0");
                bottomRoundNavigation.requestLayout();
                return;
            case 2:
                SplashFragment splashFragment = (SplashFragment) obj;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                splashFragment.showServiceAgreementDialog();
                return;
            default:
                BeehiveProgressBar beehiveProgressBar = (BeehiveProgressBar) obj;
                Intrinsics.checkNotNullParameter(beehiveProgressBar, "this$0");
                // Clears the centre dot radius before the new animation is built, so this run does
                // not begin with a value left over from an earlier one.
                beehiveProgressBar.centerDotRadius = 0.0f;
                View[] views = new View[1];
                // The array holds only the progress bar, so the bar is both the view being
                // animated and the target of progressUpdate.
                views[0] = beehiveProgressBar;
                BeehiveAnimationRunner runner = new BeehiveAnimationRunner();
                AnimatorGroup animatorGroup = new AnimatorGroup(runner, views);
                // Adding the group to the runner's own list ties the two together;
                // animatorGroup.owner below is read back as this same runner.
                runner.animators.add(animatorGroup);
                BeehiveProgressUpdate progressUpdate = new BeehiveProgressUpdate(beehiveProgressBar);
                float[] values = {0.0f, 1.0f};
                // One animator from 0 to 1 per view, each reporting to the progress bar
                for (View view : animatorGroup.views) {
                    ValueAnimator animator = ValueAnimator.ofFloat(values);
                    // Each frame's value goes through BeehiveAlphaUpdater to the shared
                    // progressUpdate for the progress bar.
                    animator.addUpdateListener(new BeehiveAlphaUpdater(progressUpdate, view));
                    animatorGroup.animators.add(animator);
                }
                // The group's owner is the runner created above. Duration and progressBarHolder must be
                // set before start() to take effect for this run.
                BeehiveAnimationRunner beehiveAnimationRunner = animatorGroup.owner;
                beehiveAnimationRunner.duration = 1500L;
                beehiveAnimationRunner.progressBarHolder = new BeehiveHolder(beehiveProgressBar);
                beehiveAnimationRunner.start();
                return;
        }
    }
}
