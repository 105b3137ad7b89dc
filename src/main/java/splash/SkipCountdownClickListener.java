package splash;

import com.noober.background.view.BLTextView;

import eventloop.Cancellable;

import functions.Function1;

import app.util.result.Unit;

import runtime.Checks;
import runtime.Lambda;

public final class SkipCountdownClickListener extends Lambda implements Function1 {

    public final SplashFragment fragment;


    /**
     * Click handler for tvJump. The job is null until the countdown starts, so a click before then
     * does nothing.
     */
    @Override
    public final Object k(Object p0) {
        Checks.checkNotNullParameter((BLTextView) p0, "it");
        final Cancellable countdownJob = this.fragment.countdownJob;
        if (countdownJob != null) {
            countdownJob.cancel(null);
        }
        return Unit.a;
    }

    public SkipCountdownClickListener(final SplashFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
