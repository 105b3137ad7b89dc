package connector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import c3.WifiSecurityUtils;
import connection.ConnectionCallback;
import connection.ConnectionResult;

/**
 * WiFi steps of the connector: WiFi state, receiver registration and joining a network.
 */
public final class WifiStatusHelper {

    /** The app's pending or granted request for a WiFi network (Android 10 and later). */
    private static NetworkRequestCallback networkRequest;

    private WifiStatusHelper() {
    }

    public static boolean isEnabled(WifiManager wifiManager) {
        return wifiManager.isWifiEnabled();
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    /** Unregisters receiver; one that is not registered is left alone. */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // nothing to undo
        }
    }

    /**
     * Starts joining scanResult with password. From Android 10 on, the app asks the connectivity
     * manager for the network through a WifiNetworkSpecifier and callback hears the outcome;
     * before, the network is added to the WiFi manager's list and enabled. Returns false when the
     * attempt could not start (a security the app cannot join, a password that is not ASCII, or
     * the WiFi manager refused).
     */
    public static boolean connectToNetwork(Context context, WifiManager wifiManager,
            ConnectivityManager connectivityManager, ConnectionTimer handler, ScanResult scanResult, String password,
            ConnectionCallback callback, String ssid) {
        String security = WifiSecurityUtils.getSecurityType(scanResult);
        if (Build.VERSION.SDK_INT >= 29) {
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(scanResult.SSID);
            try {
                if (security.equals("PSK")) {
                    specifier.setWpa2Passphrase(password);
                } else if (security.equals("SAE")) {
                    specifier.setWpa3Passphrase(password);
                } else if (!security.equals("OPEN")) {
                    return false;
                }
            } catch (IllegalArgumentException notAscii) {
                return false;
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            if (networkRequest != null) {
                connectivityManager.unregisterNetworkCallback(networkRequest);
            }
            networkRequest = new NetworkRequestCallback(connectivityManager, callback);
            connectivityManager.requestNetwork(request, networkRequest, new Handler(Looper.getMainLooper()));
            return true;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + scanResult.SSID + "\"";
        if (security.equals("PSK")) {
            config.preSharedKey = "\"" + password + "\"";
        } else if (security.equals("OPEN")) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            return false;
        }
        int networkId = wifiManager.addNetwork(config);
        return networkId != -1 && wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }

    /** Withdraws the network request that reports to callback, if it is the current one. */
    public static void releaseNetworkRequest(ConnectivityManager connectivityManager, ConnectionCallback callback) {
        if (networkRequest != null && networkRequest.callback == callback) {
            connectivityManager.unregisterNetworkCallback(networkRequest);
            networkRequest = null;
        }
    }

    /** Hears the outcome of the app's network request: available (the app then uses it) or not. */
    private static final class NetworkRequestCallback extends ConnectivityManager.NetworkCallback {

        private final ConnectivityManager connectivityManager;
        private final ConnectionCallback callback;

        NetworkRequestCallback(ConnectivityManager connectivityManager, ConnectionCallback callback) {
            this.connectivityManager = connectivityManager;
            this.callback = callback;
        }

        @Override
        public void onAvailable(Network network) {
            connectivityManager.bindProcessToNetwork(network);
            callback.onConnected();
        }

        @Override
        public void onUnavailable() {
            callback.onResult(ConnectionResult.COULD_NOT_CONNECT);
        }
    }
}
