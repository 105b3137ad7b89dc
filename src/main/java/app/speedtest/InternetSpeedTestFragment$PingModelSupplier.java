package app.speedtest;

import net.PingModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a new PingModel on each call to invoke(). It is used for pingModelLazy.
 */
public final class InternetSpeedTestFragment$PingModelSupplier extends Lambda<PingModel> implements Function0<PingModel> {
    public static final InternetSpeedTestFragment$PingModelSupplier f = new InternetSpeedTestFragment$PingModelSupplier();

    public InternetSpeedTestFragment$PingModelSupplier() {
        super(0);
    }

    @Override
    public final PingModel invoke() {
        return new PingModel();
    }
}
