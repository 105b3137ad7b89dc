package constant;

/**
 * How a refresh header or footer moves, as RefreshComponentWrapper names SmartRefreshLayout's
 * SpinnerStyle: c Translate, f MatchLayout, g all five styles in order, b scale.
 */
public class SpinnerStyle extends com.scwang.smart.refresh.layout.constant.SpinnerStyle {
    public static final SpinnerStyle c = new SpinnerStyle(0, true, false);
    public static final SpinnerStyle f = new SpinnerStyle(4, true, false);
    public static final SpinnerStyle[] g = {
            c, new SpinnerStyle(1, true, true), new SpinnerStyle(2, false, false), new SpinnerStyle(3, true, false), f
    };

    public final boolean b;

    protected SpinnerStyle(int ordinal, boolean front, boolean scale) {
        super(ordinal, front, scale);
        this.b = scale;
    }

    /** The style of the same ordinal as SmartRefreshLayout's own, or null. */
    public static SpinnerStyle of(com.scwang.smart.refresh.layout.constant.SpinnerStyle style) {
        return style == null ? null : g[style.ordinal];
    }
}
