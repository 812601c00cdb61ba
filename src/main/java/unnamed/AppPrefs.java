/*
 * Static wrappers over one SharedPreferences file. Getters take a default or fall back to 0.
 * Writers go through edit().apply(), which updates the in-memory values at once and writes to disk
 * in the background. The sync helpers all read "sync_app_data", except isSyncSettingsEnabled.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store, the "kv_prefs" file: typed get/put helpers and the account sync
 * switches.
 */
public final class AppPrefs {
    /**
     * Opened from Logger.appContext, which ChromeApplication.onSetup sets before anything touches
     * this class; onSetup then assigns prefs again, and the system hands back the same instance.
     */
    public static SharedPreferences prefs =
            Logger.appContext.getSharedPreferences("kv_prefs", Context.MODE_MULTI_PROCESS);

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key reads as 0.
     */
    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * Takes the value before the key, unlike putBoolean and putValue.
     */
    public static void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * An absent key reads as 0L.
     */
    public static long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    /**
     * The default comes before the key here, unlike in getBoolean.
     */
    public static long getLong(long defaultValue, String key) {
        return prefs.getLong(key, defaultValue);
    }

    public static void putLong(long value, String key) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Identical to putLong: the long is written under key.
     */
    public static void storeLong(long value, String key) {
        putLong(value, key);
    }

    /** Stored as a long, so getLong reads it back (an int argument is widened). */
    public static void storeValue(long value, String key) {
        putLong(value, key);
    }

    /**
     * Strings take the key first, as in putBoolean.
     */
    public static void putValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The "app settings" switch of the profile screen (R.id.sync_app_setting); on by default. */
    public static boolean isSyncSettingsEnabled() {
        // A missing key counts as true, so the switch reads as on until something stores false.
        return prefs.getBoolean("sync_app_setting", true);
    }

    /** The "app data" switch of the profile screen (R.id.sync_app_data); on by default. */
    public static boolean isSyncDataEnabled() {
        return prefs.getBoolean("sync_app_data", true);
    }

    /** Bookmarks are app data. */
    public static boolean canSync() {
        return isSyncDataEnabled();
    }

    /** History is app data. */
    public static boolean isHistorySyncEnabled() {
        return isSyncDataEnabled();
    }

    /** Home page quick links are app data. */
    public static boolean canRefresh() {
        return isSyncDataEnabled();
    }
}
