/*
 * A thin static facade that forwards each call to AppPrefs or PreferenceUtils without adding
 * behaviour.
 */
package unnamed;

import android.content.SharedPreferences;

/** The app's key-value store (AppPrefs) as the web view client and tab overview read it. */
public final class PrefUtils {
    public static final SharedPreferences prefs = AppPrefs.prefs;

    public static boolean getBoolean(String key, boolean defaultValue) {
        return AppPrefs.getBoolean(key, defaultValue);
    }

    public static int getInt(String key) {
        return AppPrefs.getInt(key);
    }

    /**
     * Takes (default, key), the reverse of getBoolean's (key, default); swapped arguments fail to
     * compile only because the types differ.
     */
    public static long getLong(long defaultValue, String key) {
        return AppPrefs.getLong(defaultValue, key);
    }

    /**
     * Likewise takes the value before the key.
     */
    public static void putInt(int value, String key) {
        AppPrefs.putInt(value, key);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        PreferenceUtils.putBoolean(prefs, key, value);
    }
}
