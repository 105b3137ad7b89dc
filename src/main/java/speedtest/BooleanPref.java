package speedtest;

import android.content.SharedPreferences;

/**
 * A Boolean setting stored in preferences. Its entry is key, or the name of the setting's property
 * when key is null; defaultValue (a Boolean) is read while nothing is stored.
 */
public final class BooleanPref {

    public final SharedPreferences preferences;
    public final String key;
    public final Object defaultValue;

    public BooleanPref(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
