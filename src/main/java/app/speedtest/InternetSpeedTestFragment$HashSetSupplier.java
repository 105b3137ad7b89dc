package app.speedtest;

import java.util.HashSet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a new empty HashSet on each call to invoke(). It is used for activeSetLazy.
 */
public final class InternetSpeedTestFragment$HashSetSupplier extends Lambda<HashSet<String>> implements Function0<HashSet<String>> {
    public static final InternetSpeedTestFragment$HashSetSupplier INSTANCE = new InternetSpeedTestFragment$HashSetSupplier();

    public InternetSpeedTestFragment$HashSetSupplier() {
        super(0);
    }

    @Override
    public final HashSet<String> invoke() {
        return new HashSet<>();
    }
}
