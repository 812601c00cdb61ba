/*
 * Performs the same edit, put and apply as PreferenceUtils.putBoolean; the private constructor
 * prevents instances.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Writes a single preference value.
 */
public final class PrefsEditorUtils {
    private PrefsEditorUtils() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
