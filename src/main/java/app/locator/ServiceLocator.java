package app.locator;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Named app-wide services: "handler" is a Handler on the main looper, and "application" is the
 * Application that registered itself at start.
 */
public final class ServiceLocator {

    public static final Lazy<ServiceLocator> lazyInstance = LazyKt.lazy(ServiceLocator::new);

    public static Application application;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Object get(String name) {
        switch (name) {
            case "handler":
                return lazyInstance.getValue().handler;
            case "application":
                return application;
            default:
                throw new IllegalArgumentException("no service " + name);
        }
    }

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
