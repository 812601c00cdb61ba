/*
 * Fetches a remote configuration in the background. doInBackground downloads the payload through
 * the shared VersionInfo manager, checks its status with SyncResult, decrypts it as JSON and
 * copies each recognised key into AppPrefs. onPostExecute then runs on the main thread, records
 * the update time and releases the manager's updating flag. Settings are written one at a time, so
 * a failure partway through keeps the ones already stored. The returned string is the raw
 * downloaded payload, or null when the status is rejected or any exception occurs.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigFetchTask extends AsyncTask<Void, Void, String> {
    public final Context context;
    public final VersionInfo manager;
    
    public ConfigFetchTask(final Context context) {
        // Binds to the VersionInfo singleton, so the updating flag cleared in onPostExecute
        // belongs to that singleton.
        this.manager = VersionInfo.instance;
        this.context = context;
    }
    
    /**
     * An empty download skips all parsing but still returns the empty string, and onPostExecute
     * treats that like a failure.
     */
    @Override
    public final String doInBackground(final Void... array) {
        String string = null;
        try {
            string = this.manager.fetch(CommonHelper.hpPrefUrl);
            if (!TextUtils.isEmpty((CharSequence)string)) {
                // A non-success status ends the task with null before anything is decrypted or
                // stored.
                if (!SyncResult.parse(string).isSuccess()) {
                    return null;
                }
                // The payload is decrypted before JSON parsing; a decrypt or parse failure lands
                // in the catch below and yields null.
                final JSONObject jsonObject = new JSONObject(CryptoUtils.decrypt("YOUR_CONFIG_KEY", string));
                if (jsonObject.has("suggest_delete_icon_interval")) {
                    final long long1 = jsonObject.getLong("suggest_delete_icon_interval");
                    AppPrefs.prefs.edit().putLong("suggest_delete_icon_interval", long1).apply();
                }
                if (jsonObject.has("app-fd-bl")) {
                    // Each forward list is stored as a string set that the manager's parseSet
                    // builds from one JSON string value.
                    final HashSet set = this.manager.parseSet(jsonObject.getString("app-fd-bl"));
                    AppPrefs.prefs.edit().putStringSet("pref_app_forward_black_list", set).apply();
                }
                if (jsonObject.has("app-fd-white")) {
                    final HashSet set2 = this.manager.parseSet(jsonObject.getString("app-fd-white"));
                    AppPrefs.prefs.edit().putStringSet("pref_app_forward_white_list", set2).apply();
                }
                if (jsonObject.has("private-sites")) {
                    final JSONObject optJSONObject = jsonObject.optJSONObject("private-sites");
                    if (optJSONObject != null) {
                        final JSONArray optJSONArray = optJSONObject.optJSONArray("sites");
                        if (optJSONArray != null) {
                            // Joins the site strings and leaves a trailing separator, so ["a.com",
                            // "b.com"] becomes "a.com|b.com|"; a non-string element throws and
                            // aborts the rest of the update.
                            final StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < optJSONArray.length(); ++i) {
                                sb.append((String)optJSONArray.get(i)).append("|");
                            }
                            final String string2 = sb.toString();
                            AppPrefs.prefs.edit().putString("pref_domain_pattern", string2).apply();
                        }
                    }
                }
                if (jsonObject.has("version_update_interval")) {
                    final long long2 = jsonObject.getLong("version_update_interval");
                    // The config gives hours and the preference holds milliseconds, so 24 becomes
                    // 24 × 60 × 60 × 1000 = 86,400,000.
                    AppPrefs.prefs.edit().putLong("pref_key_version_update_interval", long2 * 60L * 60L * 1000L).apply();
                }
                if (jsonObject.has("fullscreen_host_whitelist")) {
                    final String string3 = jsonObject.getString("fullscreen_host_whitelist");
                    AppPrefs.prefs.edit().putString("pref_fullscreen_host_white_list", string3).apply();
                }
                else {
                    // A missing key clears the stored whitelist instead of keeping the previous
                    // one; the iframe list below is handled the same way.
                    AppPrefs.prefs.edit().putString("pref_fullscreen_host_white_list", (String)null).apply();
                }
                if (jsonObject.has("iframe_hijack_white_list")) {
                    final String optString = jsonObject.optString("iframe_hijack_white_list", (String)null);
                    // An empty value clears the stored list and enables the interceptor. A
                    // non-empty value is written, and enables the interceptor, only when it
                    // differs from the stored one, so an unchanged list touches nothing.
                    if (TextUtils.isEmpty((CharSequence)optString)) {
                        AppPrefs.prefs.edit().putString("pref_iframe_hijack_white_list", (String)null).apply();
                        BadIframeInterceptor.enabled = true;
                    }
                    else {
                        final String string4 = AppPrefs.prefs.getString("pref_iframe_hijack_white_list", (String)null);
                        if (!TextUtils.equals((CharSequence)optString, (CharSequence)string4)) {
                            AppPrefs.prefs.edit().putString("pref_iframe_hijack_white_list", optString).apply();
                            BadIframeInterceptor.enabled = true;
                        }
                    }
                }
                else {
                    AppPrefs.prefs.edit().putString("pref_iframe_hijack_white_list", (String)null).apply();
                }
            }
            if (Logger.debugEnabled) {
                Logger.debug("Config", "config ret = ".concat(String.valueOf(string)));
            }
        }
        catch (Exception ex) {
            // a failed update reports no result
            string = null;
        }
        return string;
    }
    
    @Override
    public final void onPostExecute(final String s) {
        // Only a non-empty result stamps last_config_update in the VersionableDataInfo
        // preferences; null and empty results leave the previous time in place.
        if (!TextUtils.isEmpty((CharSequence)s)) {
            final Context context = this.context;
            context.getSharedPreferences("VersionableDataInfo", 0).edit().putLong("last_config_update", System.currentTimeMillis()).apply();
        }
        // Cleared after success and failure alike.
        this.manager.updating = false;
    }
}
