package splash;

import functions.Function0;

import runtime.Lambda;

import speedtest.SpeedTestViewModel;

public final class ViewModelFactory extends Lambda implements Function0 {

    public static final ViewModelFactory INSTANCE;


    /**
     * Builds a new view model on every call. The fragment's Lazy calls it once.
     */
    @Override
    public final Object d() {
        return new SpeedTestViewModel();
    }

    public ViewModelFactory() {
        super(0);
    }

    static {
        INSTANCE = new ViewModelFactory();
    }
}
