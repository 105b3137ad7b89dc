package app.speedtest;

import net.PingModel;

/**
 * Creates a new PingModel on each call to d(). It is used for pingModelLazy.
 */
public final class InternetSpeedTestFragment$PingModelSupplier extends p4.h implements o4.a_2 {
    public static final InternetSpeedTestFragment$PingModelSupplier f = new InternetSpeedTestFragment$PingModelSupplier();

    public InternetSpeedTestFragment$PingModelSupplier() {
        super(0);
    }

    @Override
    public final Object d() {
        return new PingModel();
    }
}
