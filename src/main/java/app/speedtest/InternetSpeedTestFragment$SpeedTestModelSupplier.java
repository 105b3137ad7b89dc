package app.speedtest;

import app.speedtest2.SpeedTestSession;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a new SpeedTestSession on each call to invoke(). It is used for speedModelLazy.
 */
public final class InternetSpeedTestFragment$SpeedTestModelSupplier extends Lambda<SpeedTestSession> implements Function0<SpeedTestSession> {
    public static final InternetSpeedTestFragment$SpeedTestModelSupplier INSTANCE = new InternetSpeedTestFragment$SpeedTestModelSupplier();

    public InternetSpeedTestFragment$SpeedTestModelSupplier() {
        super(0);
    }

    @Override
    public final SpeedTestSession invoke() {
        return new SpeedTestSession();
    }
}
