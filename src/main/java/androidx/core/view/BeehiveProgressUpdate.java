package androidx.core.view;

import com.lemon.wifiapp.widget.BeehiveProgressBar;

/**
 * The project's update callback of the beehive centre pulse (it only sits in this package): holds
 * the bar whose centre dot BeehiveAlphaUpdater grows and fades.
 */
public final class BeehiveProgressUpdate {
    /** The bar the pulse draws on. */
    public final BeehiveProgressBar bar;

    public BeehiveProgressUpdate(BeehiveProgressBar bar) {
        this.bar = bar;
    }
}
