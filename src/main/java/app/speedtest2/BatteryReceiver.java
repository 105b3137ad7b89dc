package app.speedtest2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

/**
 * Receives ACTION_BATTERY_CHANGED and hands the listener the level in percent, the status and
 * health codes, the temperature in degrees Celsius and the voltage in volts.
 */
public final class BatteryReceiver extends BroadcastReceiver {

    /** Called on every battery broadcast; set before the receiver is registered. */
    public Function5<Integer, Integer, Integer, Double, Double, Unit> listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        // the temperature comes in tenths of a degree, the voltage in millivolts
        double temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
        double voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0;
        listener.invoke(level * 100 / scale, status, health, temperature, voltage);
    }
}
