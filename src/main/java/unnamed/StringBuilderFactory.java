/*
 * Static helpers: two identical StringBuilder factories and one boolean preference write.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Small helpers that start a StringBuilder with a text, and write one boolean preference.
 */
public final class StringBuilderFactory {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        // apply writes in the background and reports no failure.
        preferences.edit().putBoolean(key, value).apply();
    }
}
