package app.speedtest;

import net.DownloadSession;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a new DownloadSession on each call to invoke(). It is used for downloadSessionLazy.
 */
public final class InternetSpeedTestFragment$PingModelSupplier extends Lambda<DownloadSession> implements Function0<DownloadSession> {
    public static final InternetSpeedTestFragment$PingModelSupplier INSTANCE = new InternetSpeedTestFragment$PingModelSupplier();

    public InternetSpeedTestFragment$PingModelSupplier() {
        super(0);
    }

    @Override
    public final DownloadSession invoke() {
        return new DownloadSession();
    }
}
