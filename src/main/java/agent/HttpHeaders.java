package agent;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra request headers, one map per origin ("scheme://authority").
 */
public final class HttpHeaders {

    public final Map<String, Map<String, String>> byOrigin = new HashMap<>();
}
