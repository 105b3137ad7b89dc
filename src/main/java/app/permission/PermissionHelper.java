/*
 * Registers a one-shot multiple-permission request with the activity's result registry under a
 * fresh key and launches it. When the result arrives, the launcher unregisters and runs onGranted
 * if every returned permission is true, else onDenied if given.
 */
package app.permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

/**
 * Asks for runtime permissions through the activity's result registry, then runs onGranted when
 * every permission was granted, else onDenied (when there is one).
 */
public final class PermissionHelper {

    /**
     * Numbers each registration so no two requests share a registry key.
     */
    private static final AtomicInteger nextRequest = new AtomicInteger();

    private PermissionHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void request(ComponentActivity activity, String[] permissions, Function0<?> onGranted,
            Function0<?> onDenied) {
        // A one-element array lets the callback reach the launcher that register returns.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission#" + nextRequest.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    // Unregisters before branching, so each key serves one result.
                    launcher[0].unregister();
                    // An empty result map counts as denied.
                    if (!result.isEmpty() && !result.containsValue(Boolean.FALSE)) {
                        onGranted.invoke();
                    } else if (onDenied != null) {
                        onDenied.invoke();
                    }
                });
        launcher[0].launch(permissions);
    }
}
