package app.speedtest;

import net.SpeedModel;

/**
 * Creates a new SpeedModel on each call to d(). It is used for speedModelLazy.
 */
public final class InternetSpeedTestFragment$SpeedTestModelSupplier extends p4.h implements o4.a_2 {
    public static final InternetSpeedTestFragment$SpeedTestModelSupplier f = new InternetSpeedTestFragment$SpeedTestModelSupplier();

    public InternetSpeedTestFragment$SpeedTestModelSupplier() {
        super(0);
    }

    @Override
    public final Object d() {
        return new SpeedModel();
    }
}
