package agent;

/**
 * Gets a back press before the web history does.
 */
public interface BackInterceptor {

    /** True when it consumed the back press. */
    boolean intercept();
}
