/*
 * Handles clicks on the splash skip text view by cancelling the fragment's countdown job.
 */
package splash;

import com.noober.background.view.BLTextView;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SkipCountdownClickListener extends Lambda implements Function1 {

    public final SplashFragment fragment;


    @Override
    public final Object invoke(Object p0) {
        // The argument must be a non-null BLTextView, otherwise the cast or the check throws.
        Intrinsics.checkNotNullParameter((BLTextView) p0, "it");
        final Job countdownJob = this.fragment.countdownJob;
        // Before the countdown starts the job is null, and a click does nothing.
        if (countdownJob != null) {
            countdownJob.cancel((CancellationException) null);
        }
        return Unit.INSTANCE;
    }

    public SkipCountdownClickListener(final SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
