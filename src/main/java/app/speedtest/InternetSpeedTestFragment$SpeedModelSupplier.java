package app.speedtest;

import net.SessionModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a new SessionModel on each call to invoke(). It is used for sessionLazy.
 */
public final class InternetSpeedTestFragment$SpeedModelSupplier extends Lambda<SessionModel> implements Function0<SessionModel> {
    public static final InternetSpeedTestFragment$SpeedModelSupplier INSTANCE = new InternetSpeedTestFragment$SpeedModelSupplier();

    public InternetSpeedTestFragment$SpeedModelSupplier() {
        super(0);
    }

    @Override
    public final SessionModel invoke() {
        return new SessionModel();
    }
}
