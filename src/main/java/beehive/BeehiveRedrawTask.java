package beehive;

import com.lemon.wifiapp.widget.BeehiveProgressBar;

public final class BeehiveRedrawTask implements Runnable {
    public final BeehiveProgressBar bar;

    public BeehiveRedrawTask(BeehiveProgressBar beehiveProgressBar) {
        this.bar = beehiveProgressBar;
    }

    // Advances the angle by one step and keeps rescheduling itself while the bar animates.
    @Override
    public final void run() {
        BeehiveProgressBar beehiveProgressBar = this.bar;
        beehiveProgressBar.arcStartAngle += 1.0f;
        beehiveProgressBar.invalidate();
        // This is checked after the redraw, so clearing animating still lets this frame draw and
        // then stops the loop.
        if (beehiveProgressBar.animating) {
            beehiveProgressBar.postDelayed(this, 16L);
        }
    }
}
