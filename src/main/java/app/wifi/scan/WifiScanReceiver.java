/*
 * Handles the broadcast that ends a Wi-Fi scan for a WifiConnector. It unregisters itself, passes
 * the results to the scan listener if one is set, then looks for the requested SSID. If a password
 * is set and the connect request is accepted, it registers the connector's state receiver for
 * supplicant and network state broadcasts and re-arms the connection timeout. Every other outcome
 * reports COULD_NOT_CONNECT to the connector's callback. All shared state lives in the
 * WifiConnector reached through the callbacks object.
 */
package app.wifi.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;

import connector.ConnectionTimer;
import connector.ScanResultsConsumer;
import connector.WifiConnector;
import connector.WifiConnector.ConnectorCallbacks;
import connector.WifiStatusHelper;

import connection.ConnectionCallback;
import connection.ConnectionResult;
import connection.ConnectionState;
import connection.ConnectionState.ConnectionStage;
import connection.ConnectionStateReceiver;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class WifiScanReceiver extends BroadcastReceiver {
   public final WifiScanCallback connector;
   
   public WifiScanReceiver(ConnectorCallbacks connector) {
      this.connector = connector;
   }
   
   public final void onReceive(Context context, Intent intent) {
      ConnectorCallbacks callbacks = (ConnectorCallbacks)this.connector;
      callbacks.getClass();
      WifiConnector.log("GOT SCAN RESULTS");
      WifiConnector wifiConnector = callbacks.owner;
      // Unregistering first makes the receiver handle one scan per registration, so a later scan
      // broadcast does not run the connect flow again.
      WifiStatusHelper.unregisterReceiver(wifiConnector.context, wifiConnector.scanReceiver);
      List<ScanResult> scanResults = wifiConnector.wifiManager.getScanResults();
      ScanResultsListener listener = wifiConnector.scanResultsListener;
      Consumer consumer = new ScanResultsConsumer(scanResults);
      
      if (listener != null) {
         consumer.accept(listener);
      }
      
      // Look up the requested network among the scan results
      String ssid = wifiConnector.ssid;
      // Without a requested SSID the stored scanResult is kept; with one, it is replaced by the
      // first match, or by null if nothing matches.
      if (ssid != null) {
         ScanResult match = null;
         Iterator<ScanResult> iterator = scanResults.iterator();
         
         while (iterator.hasNext()) {
            ScanResult candidate = iterator.next();
            // The comparison is exact and case-sensitive, and the first matching result wins even
            // when several access points share the SSID.
            if (Objects.equals(candidate.SSID, ssid)) {
               match = candidate;
               break;
            }
         }
         
         wifiConnector.scanResult = match;
      }
      
      ScanResult target = wifiConnector.scanResult;
      ConnectionResult failure = ConnectionResult.COULD_NOT_CONNECT;
      ConnectionCallback callback = wifiConnector.callback;
      Context appContext = wifiConnector.context;
      if (target != null) {
         String password = wifiConnector.password;
         // A null password skips the connect attempt and falls through to the failure report.
         if (password != null && WifiStatusHelper.connectToNetwork(appContext, wifiConnector.wifiManager, wifiConnector.connectivityManager, wifiConnector.connectionOptions, target, password, callback, wifiConnector.ssid)) {
            ScanResult connecting = wifiConnector.scanResult;
            ConnectionStateReceiver stateReceiver = wifiConnector.stateReceiver;
            stateReceiver.scanResult = connecting;
            // Both supplicant and network state broadcasts go to the state receiver, which was
            // just given the target scan result.
            WifiStatusHelper.registerReceiver(appContext, stateReceiver, new IntentFilter("android.net.wifi.supplicant.STATE_CHANGE"));
            WifiStatusHelper.registerReceiver(appContext, stateReceiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
            ScanResult pending = wifiConnector.scanResult;
            long timeout = wifiConnector.timeoutMillis;
            ConnectionState state = wifiConnector.connectionState;
            ConnectionTimer timer = state.timer;
            ConnectionStage stage = state.stage;
            // The timer is cancelled for this stage and then scheduled again with timeoutMillis,
            // after the target is stored on the state.
            timer.cancel(stage);
            state.scanResult = pending;
            timer.schedule(stage, timeout);
            // Returning here skips the immediate failure report below.
            return;
         }
      }
      
      // Reached when no target was found, no password is set, or the connect request was refused.
      callback.onResult(failure);
   }
}
