/*
 * Every getter reads the store on each call, so nothing is cached and writes made anywhere are
 * seen at once; setters use apply. The single instance registers itself as the change listener, so
 * any write to the store, whether from a setter here or from a settings screen, makes
 * onSharedPreferenceChanged re-run sync on every remembered WebView, whatever key changed. applyTo
 * both registers a view and syncs it. Many getters are aliases returning the same value, so
 * changing the source changes all of them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The browser settings, kept in the default SharedPreferences that the settings screens write:
 * night mode, home page, search engine, ad block, cookies, desktop site, JavaScript and the data
 * saver. WebViews handed to applyTo or applyToWebView are remembered weakly and get the settings
 * again whenever one changes. One instance, reached through Holder, InstanceHolder,
 * SettingsHolder, settings and settingsHolder; prefs, preferences, sharedPreferences and
 * settingsStore are the same store.
 */
public final class PrefsHolder implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String NAME = "BrowserSettings";
    public static final String TAG = NAME;
    public static final String key = NAME;
    public static final String PREFS_NAME = NAME;
    public static final String prefsName = NAME;

    /**
     * Must stay above settings: constructing SettingsHolder reads SINGLETON while this class is
     * still initialising, and a field declared later would still be null then.
     */
    private static final PrefsHolder SINGLETON = new PrefsHolder();
    public static final SettingsHolder settings = new SettingsHolder();
    public static final SettingsHolder settingsHolder = settings;

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences settingsStore;
    /** Key of a user agent string that replaces the one chosen by the desktop-site mode. */
    public final String themeKey = "custom_user_agent";
    public final Context source;
    public final UserAgentResolver resolver = new UserAgentResolver();
    /**
     * Weak references let WebViews be collected without unregistering; cleared entries stay in the
     * list until the next applyTo removes them.
     */
    public final ArrayList<WeakReference<WebView>> webViewRefs = new ArrayList<>();
    /**
     * Whether the window shows its incognito tabs; whoever switches the window between its normal
     * and incognito tabs sets it.
     */
    public volatile boolean incognito;

    private PrefsHolder() {
        // Logger.appContext is set first thing in ChromeApplication.onSetup, before any setting
        // is read.
        source = Logger.appContext;
        // This is the app's default preferences file, the one androidx.preference screens write
        // unless told otherwise.
        prefs = PreferenceManager.getDefaultSharedPreferences(source);
        preferences = prefs;
        sharedPreferences = prefs;
        settingsStore = prefs;
        // SharedPreferences keeps listeners only weakly, but the static SINGLETON holds this
        // instance, so it keeps hearing every later change.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public static String getDefaultDownloadPath() {
        // Computed on each call from the public Downloads directory rather than stored as a
        // setting.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /** An explicit choice wins; without one the system's dark mode decides. */
    public boolean isNightMode() {
        // ThemeUtils.nightMode is read at call time. With the key unset and nightMode true, this
        // returns true; after setNightMode(false), it returns false whatever the system mode.
        return prefs.getBoolean("enable_night_read_mode", ThemeUtils.nightMode);
    }

    public boolean getNightMode() {
        return isNightMode();
    }

    public boolean isDarkMode() {
        return isNightMode();
    }

    public boolean isLightTheme() {
        return !isNightMode();
    }

    public void setNightMode(boolean nightMode) {
        prefs.edit().putBoolean("enable_night_read_mode", nightMode).apply();
        // The EventBus listeners are told after the write, even if the value did not change.
        // Because apply updates memory at once, they read the new value.
        onNightModeChanged();
    }

    /** The reader's last theme is its night theme, so choosing it turns night mode on. */
    public void setCustomTheme(boolean nightTheme) {
        setNightMode(nightTheme);
    }

    /** Tells every HomeListener on the EventBus the current night mode. */
    public void onNightModeChanged() {
        EventBus.get(HomeListener.class).onNightModeChanged(isNightMode());
    }

    public String getHomepageUrl() {
        return prefs.getString("homepage", "mi-native://newtab/?tabIdx=2");
    }

    public String getHomePageUrl() {
        return getHomepageUrl();
    }

    public String getNewTabUrl() {
        return getHomepageUrl();
    }

    public String getSearchEngine() {
        return prefs.getString("search_engine", "");
    }

    public String getDefaultEngine() {
        return getSearchEngine();
    }

    public void setDefaultEngine(String engine) {
        prefs.edit().putString("search_engine", engine).apply();
    }

    /** Whether the omnibox leaves the suggestion servers alone; they are asked unless turned off. */
    public boolean isSuggestionDisabled() {
        // With the key unset, the default true makes this return false, so suggestions are
        // requested.
        return !prefs.getBoolean("search_suggestion_enabled", true);
    }

    public boolean isAdblockEnabled() {
        // Ad blocking stays off until the key is stored as true.
        return prefs.getBoolean("enable_adblock", false);
    }

    /** The ad block menu row. */
    public boolean isTipsEnabled() {
        return isAdblockEnabled();
    }

    /** Ad blocking is already on, so there is nothing to offer. */
    public boolean isRestricted() {
        return isAdblockEnabled();
    }

    /** Incognito tabs are showing. */
    public boolean isEnabled() {
        // incognito is only set from outside; these getters just read the volatile flag.
        return incognito;
    }

    public boolean isModeActive() {
        return incognito;
    }

    /** Nothing is synced while incognito tabs are showing. */
    public boolean isSyncSuspended() {
        return incognito;
    }

    /** 1 for desktop site, 0 for mobile; stored as a string under "user_agent". */
    public int getDesktopSiteMode() {
        // Any stored value other than "1", including an unset or malformed one, maps to 0; for
        // example, "2" gives 0.
        return "1".equals(prefs.getString("user_agent", "0")) ? 1 : 0;
    }

    /** The desktop-site menu row. */
    public int getShareMode() {
        return getDesktopSiteMode();
    }

    public int getCurrentValue() {
        return getDesktopSiteMode();
    }

    /** The user agent of the current desktop-site mode. */
    public String getDefaultValue() {
        // Recomputed from WebSettings on every call and never stored.
        return resolver.resolve(source, getCurrentValue());
    }

    public void setAcceptCookies(boolean accept) {
        prefs.edit().putBoolean("accept_cookies", accept).apply();
        // CookieManager is process-wide, so this change reaches every WebView at once, before the
        // change listener syncs the views again.
        CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(boolean accept) {
        // Only stored here; when the value changes, it reaches each remembered WebView through
        // onSharedPreferenceChanged and sync.
        prefs.edit().putBoolean("accept_third_party_cookies", accept).apply();
    }

    /** Stored as a block flag, so true (allow in incognito) is stored as false. */
    public void setAllowThirdPartyInIncognito(boolean allowInIncognito) {
        prefs.edit().putBoolean("block_third_party_cookies_in_incognito_mode", !allowInIncognito).apply();
    }

    /** "1" to "3" from allow all to block third party, "0" for block all. */
    public void setCookieStatus(String status) {
        prefs.edit().putString("accept_cookies_status", status).apply();
    }

    public void applyToWebView(WebView view) {
        applyTo(view);
    }

    /** Applies the settings to the view and keeps it to apply them again when they change. */
    public void applyTo(WebView view) {
        // One pass both prunes references whose WebView was collected and checks by identity
        // whether view is already registered, so a view passed twice is stored once.
        boolean known = false;
        Iterator<WeakReference<WebView>> iterator = webViewRefs.iterator();
        while (iterator.hasNext()) {
            WebView registered = iterator.next().get();
            if (registered == null) {
                iterator.remove();
            } else if (registered == view) {
                known = true;
            }
        }
        if (!known) {
            webViewRefs.add(new WeakReference<>(view));
        }
        // sync runs on every call, so calling applyTo again refreshes a view that is already
        // registered.
        sync(view);
    }

    private void sync(WebView view) {
        // A value under custom_user_agent wins over the mode's user agent. Because getString's
        // default argument is evaluated first, getDefaultValue still runs on every sync.
        view.getSettings().setUserAgentString(settingsStore.getString(themeKey, getDefaultValue()));
        // JavaScript stays on unless the key was stored as false.
        view.getSettings().setJavaScriptEnabled(prefs.getBoolean("enable_javascript", true));
        // The data saver leaves out the pictures of pages.
        view.getSettings().setLoadsImagesAutomatically(!prefs.getBoolean("is_use_save_bandwidth_mode", false));
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookie acceptance is process-wide through CookieManager; only third-party acceptance is
        // set per view.
        cookieManager.setAcceptCookie(prefs.getBoolean("accept_cookies", true));
        cookieManager.setAcceptThirdPartyCookies(view, prefs.getBoolean("accept_third_party_cookies", true));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
        // Iterates a copy so the list cannot change during the loop. changedKey is ignored, so any
        // key change re-syncs every live view; cleared references are skipped but kept until
        // applyTo prunes them.
        for (WeakReference<WebView> ref : new ArrayList<>(webViewRefs)) {
            WebView view = ref.get();
            if (view != null) {
                sync(view);
            }
        }
    }

    /** Turns a desktop-site mode into the user agent that WebViews send. */
    public static final class UserAgentResolver {
        /**
         * Mode 1 gives the device's default user agent with a desktop Linux platform and without
         * "Mobile", so sites serve their desktop pages; any other mode gives the default.
         */
        public String resolve(Context context, int mode) {
            // Reads the system default user agent on every call.
            String userAgent = WebSettings.getDefaultUserAgent(context);
            if (mode != 1) {
                return userAgent;
            }
            // For example, "Mozilla/5.0 (Linux; Android 13; K) AppleWebKit/537.36 Mobile
            // Safari/537.36" becomes "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36
            // Safari/537.36". Only the first parenthesised group is replaced, while every "
            // Mobile" with its leading space is removed.
            return userAgent.replaceFirst("\\([^)]*\\)", "(X11; Linux x86_64)").replace(" Mobile", "");
        }
    }

    public static final class Holder {
        /**
         * Reading any holder field first initialises PrefsHolder, so every alias hands out the
         * same fully built object.
         */
        public static final PrefsHolder INSTANCE = SINGLETON;
        public static final PrefsHolder instance = SINGLETON;
    }

    public static final class InstanceHolder {
        public static final PrefsHolder instance = SINGLETON;
    }

    /** Reached statically, and as the settings / settingsHolder object through its fields. */
    public static final class SettingsHolder {
        public static final PrefsHolder INSTANCE = SINGLETON;
        public static final PrefsHolder instance = SINGLETON;
        /**
         * These are instance fields, so each SettingsHolder object, such as settings, also reaches
         * the single PrefsHolder.
         */
        public final PrefsHolder features = SINGLETON;
        public final PrefsHolder featureSettings = SINGLETON;
    }
}
