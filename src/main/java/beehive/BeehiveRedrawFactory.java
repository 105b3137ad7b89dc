/*
 * Zero-argument lambda that returns a new BeehiveRedrawTask bound to the captured progress bar
 * each time it is invoked.
 */
package beehive;

import com.lemon.wifiapp.widget.BeehiveProgressBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BeehiveRedrawFactory extends Lambda implements Function0 {
    public final BeehiveProgressBar bar;

    public BeehiveRedrawFactory(BeehiveProgressBar beehiveProgressBar) {
        super(0);
        this.bar = beehiveProgressBar;
    }

    @Override
    public final Object invoke() {
        return new BeehiveRedrawTask(this.bar);
    }
}
