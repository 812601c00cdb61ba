/*
 * Returns the static AppPrefs.prefs store, reading the field again on every call so each caller
 * gets whatever it holds at that moment.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Hands out the app's key-value store (AppPrefs) to code that keeps its state there.
 */
public final class PrefsProvider {
    public SharedPreferences getPreferences() {
        return AppPrefs.prefs;
    }
}
