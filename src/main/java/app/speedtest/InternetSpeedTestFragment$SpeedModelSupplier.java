package app.speedtest;

import net.SessionModel;

/**
 * Creates a new SessionModel on each call to d(). It is used for sessionLazy.
 */
public final class InternetSpeedTestFragment$SpeedModelSupplier extends p4.h implements o4.a_2 {
    public static final InternetSpeedTestFragment$SpeedModelSupplier f = new InternetSpeedTestFragment$SpeedModelSupplier();

    public InternetSpeedTestFragment$SpeedModelSupplier() {
        super(0);
    }

    @Override
    public final Object d() {
        return new SessionModel();
    }
}
