package app.speedtest;

import java.util.HashSet;

/**
 * Creates a new empty HashSet on each call to d(). It is used for activeSetLazy.
 */
public final class InternetSpeedTestFragment$HashSetSupplier extends p4.h implements o4.a_2 {
    public static final InternetSpeedTestFragment$HashSetSupplier f = new InternetSpeedTestFragment$HashSetSupplier();

    public InternetSpeedTestFragment$HashSetSupplier() {
        super(0);
    }

    @Override
    public final Object d() {
        return new HashSet<>();
    }
}
