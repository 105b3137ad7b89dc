/*
 * Zero-argument lambda that builds a new DialogTaskRunnable with code 3 and the captured bar on
 * every call. Nothing is cached between invocations.
 */
package beehive;

import app.wifi.callbacks.DialogTaskRunnable;
import com.lemon.wifiapp.widget.BeehiveProgressBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BeehiveDrawableFactory extends Lambda implements Function0 {
    public final BeehiveProgressBar bar;

    public BeehiveDrawableFactory(BeehiveProgressBar beehiveProgressBar) {
        super(0);
        this.bar = beehiveProgressBar;
    }

    @Override
    public final Object invoke() {
        return new DialogTaskRunnable(3, this.bar);
    }
}
