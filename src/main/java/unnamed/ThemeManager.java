/*
 * Every accessor delegates to one PrefsHolder instance and its SharedPreferences, both captured
 * when the single ThemeManager is built during class initialisation, so all aliases read the same
 * settings. Nothing is cached here: each call goes back to the holder or the preferences.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The browser settings as the theme, web view and search code reaches them: a view of
 * PrefsHolder's single instance (features), which keeps night and dark mode, ad block, the
 * incognito state and the search engine in the default preferences. One instance, reached
 * through Holder, SettingsHolder, settings and holder.
 */
public final class ThemeManager {
    /**
     * Both constants are copied from PrefsHolder at class initialisation.
     */
    public static final String TAG = PrefsHolder.TAG;
    public static final String settingsKey = PrefsHolder.NAME;

    /**
     * Mode of the rating prompt, which ChromeActivity offers only in mode 1. Nothing in the app
     * sets it.
     */
    public static int mode;

    public static final ThemeManager settings = new ThemeManager();
    /**
     * holder, Holder.INSTANCE, Holder.instance and SettingsHolder.INSTANCE all name this same
     * object.
     */
    public static final ThemeManager holder = settings;

    public final PrefsHolder features = PrefsHolder.Holder.INSTANCE;
    public final SharedPreferences prefs = features.prefs;
    /** Settings listener of the toolbar, which clears it when released. */
    public SharedPreferences.OnSharedPreferenceChangeListener listener;

    private ThemeManager() {
    }

    /** Tells the HomeListeners the current night mode, so they redraw in it. */
    public static void refreshTheme() {
        // Static, so callers need no instance; it goes to the holder directly.
        PrefsHolder.Holder.INSTANCE.onNightModeChanged();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Reads any key straight from the shared preferences, returning defaultValue when the key
        // is absent.
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean isNightMode() {
        return features.isNightMode();
    }

    /**
     * Answers exactly as isNightMode does; the separate dark-mode flag is read by
     * isDarkModeEnabled.
     */
    public boolean isDarkTheme() {
        return features.isNightMode();
    }

    public boolean isDarkModeEnabled() {
        return features.isDarkMode();
    }

    public boolean isAdBlockEnabled() {
        return features.isAdblockEnabled();
    }

    /** Incognito tabs are showing. */
    public boolean isPrivateMode() {
        return features.isModeActive();
    }

    public void setSearchEngine(String engine) {
        features.setDefaultEngine(engine);
    }

    public static final class Holder {
        public static final ThemeManager INSTANCE = settings;
        public static final ThemeManager instance = settings;
    }

    public static final class SettingsHolder {
        public static final ThemeManager INSTANCE = settings;
    }
}
