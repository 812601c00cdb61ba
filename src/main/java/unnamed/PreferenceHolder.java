/*
 * Forwards reads and writes to AppPrefs. prefs and preferences are the same object, copied from
 * AppPrefs.prefs when this class loads.
 */
package unnamed;

import android.content.SharedPreferences;

/** The app's key-value store (AppPrefs) as the home page and tab overview read it. */
public final class PreferenceHolder {
    public static final SharedPreferences prefs = AppPrefs.prefs;
    public static final SharedPreferences preferences = prefs;

    public static boolean getBoolean(String key, boolean defaultValue) {
        return AppPrefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        AppPrefs.putBoolean(key, value);
    }
}
