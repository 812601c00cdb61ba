/*
 * apply makes the value visible in memory at once and writes it to disk asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

/** Writes one boolean to the given preferences. */
public final class PreferenceUtils {
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
