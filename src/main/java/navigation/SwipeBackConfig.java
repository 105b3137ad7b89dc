package navigation;

/**
 * App-wide navigation settings. mode picks the fragment-stack debug view: 0 none (default),
 * 1 shake the device, 2 a draggable stack icon.
 */
public final class SwipeBackConfig {
    private static final SwipeBackConfig INSTANCE = new SwipeBackConfig();

    public int mode;

    public static SwipeBackConfig getInstance() {
        return INSTANCE;
    }
}
