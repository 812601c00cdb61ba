/*
 * Gives static access to the application Context and to the "kv_prefs" store for code that has no
 * Context of its own.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the application context. ChromeApplication.onCreate assigns context; it starts from
 * Logger.appContext, which onSetup set to the same application context earlier.
 */
public final class AppContext {
    /**
     * Copied once at class load, so later changes to Logger.appContext do not reach this field.
     */
    public static Context context = Logger.appContext;

    public static Context get() {
        return context;
    }

    /** Store of the lock pattern: the app's "kv_prefs" file. */
    public static final class Prefs {
        public static SharedPreferences sharedPreferences = AppPrefs.prefs;
    }
}
