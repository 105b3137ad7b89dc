/*
 * Zero-argument Kotlin function bound to one WifiFragment: invoking it asks that fragment's host
 * activity for fine-location and audio-recording permissions, and hands PermissionHelper a
 * StartWifiScanAction built for the same fragment.
 */
package app.speedtest;

import app.base.ui.FragmentHostActivity;
import app.permission.PermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionAction extends Lambda implements Function0 {
    public final WifiFragment fragment;

    public LocationPermissionAction(WifiFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        WifiFragment fragment = this.fragment;
        FragmentHostActivity host = fragment.getHostActivity();
        String[] permissions = new String[]{
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.RECORD_AUDIO"
        };
        PermissionHelper.request(host, permissions, new StartWifiScanAction(fragment), null);
        // Function0 callers expect a value, and Unit marks that this action yields none.
        return Unit.INSTANCE;
    }
}
