/*
 * A zero-argument function that builds a new SplashViewModel on each invoke. SplashFragment's Lazy
 * calls the shared INSTANCE.
 */
package splash;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import speedtest.SplashViewModel;

public final class ViewModelFactory extends Lambda implements Function0 {

    public static final ViewModelFactory INSTANCE;


    @Override
    public final Object invoke() {
        return new SplashViewModel();
    }

    public ViewModelFactory() {
        super(0);
    }

    static {
        INSTANCE = new ViewModelFactory();
    }
}
