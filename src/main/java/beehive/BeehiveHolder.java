/*
 * Holds one final reference to a BeehiveProgressBar and nothing else.
 */
package beehive;

import com.lemon.wifiapp.widget.BeehiveProgressBar;

public final class BeehiveHolder {
    public final BeehiveProgressBar bar;

    public BeehiveHolder(BeehiveProgressBar beehiveProgressBar) {
        this.bar = beehiveProgressBar;
    }
}
