/*
 * Static helpers. start() runs both checks in order on the caller's thread. checkHomepageSettings
 * reads two stored times and, when a fetch is due, calls fetchHomepageSettings, then routes the
 * parsed list to HomepageCallback and two updaters. checkDataUpdates makes sure the shared
 * DataObservers has an application context before it schedules its two sources.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.org.chromium.chrome.browser.incognito.H123SitesDataUpdater;
import com.miui.org.chromium.chrome.browser.jsdownloader.JSDownloaderDataUpdater;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import miui.globalbrowser.common.retrofit.error.ServerException;

import org.json.JSONObject;

/**
 * Background work of the app's start-up: the data that the app downloads and keeps (quick-link
 * grid, search engines; see DataObservers) is checked for updates. Each source skips the check
 * while its data is current or an update is running, so the check may be asked for often. The
 * window's start also fetches the home-page settings when they are due.
 */
public final class BackgroundTasks {
    /** Run by StartupRunnable in the browser window's deferred start-up. */
    public static void start() {
        // checkHomepageSettings below makes a blocking HTTP call on this same thread, so start()
        // has to run off the main thread.
        checkDataUpdates(Logger.appContext);
        checkHomepageSettings();
    }

    /**
     * Fetches the home-page settings (CommonHelper.hpSettingUrl) when the times that
     * HomepageCallback stored say they are due: its expire time in hours, as VersionedDataStore
     * reads it, else one day after the last fetch. HomepageCallback stores the answer, and its first
     * setting goes to the updaters of the incognito whitelist and of the video-downloader script.
     */
    public static void checkHomepageSettings() {
        long last = AppPrefs.getLong(HomepageSettingsKey.buildKey("key_last_modify_time"));
        // The stored value is in hours, and multiplying by 60*60*1000 gives milliseconds: 6
        // becomes 21,600,000. A stored 0 or negative value leads to the one-day default in the
        // test below.
        long expire = AppPrefs.getLong(HomepageSettingsKey.buildKey("expireTime")) * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        // Returns early while the last fetch is inside the window. The last <= now test treats a
        // last time in the future as due: with last = now + 5000, now - last = -5000 passes the
        // first test, but last <= now fails, so it fetches.
        if (now - last <= (expire > 0 ? expire : TimeUnit.DAYS.toMillis(1)) && last <= now) {
            return;
        }
        HomepageCallback callback = new HomepageCallback();
        List<HomepageSettingsKey> settings;
        try {
            // Any failure (network, a body that is not JSON, or a non-zero code) goes to onError,
            // and the updaters are left alone.
            settings = fetchHomepageSettings();
        } catch (Exception e) {
            callback.onError(DownloadHelper.toResponseThrowable(e));
            return;
        }
        // A null list, from JSON null data, still reaches onSuccess; the guard below keeps a null,
        // empty or null-first list away from the updaters.
        callback.onSuccess(settings);
        if (settings != null && !settings.isEmpty() && settings.get(0) != null) {
            // The whitelist updater is created here if nothing has made it yet; the script updater
            // has its own getInstance.
            if (H123SitesDataUpdater.instance == null) {
                H123SitesDataUpdater.instance = new H123SitesDataUpdater();
            }
            H123SitesDataUpdater.instance.update(settings.get(0));
            JSDownloaderDataUpdater.getInstance().update(settings.get(0));
        }
    }

    /** The "data" list of the server's answer {"code":0,"msg":"","data":[...]}; another code throws. */
    private static List<HomepageSettingsKey> fetchHomepageSettings() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("r", DownloadHelper.region);
        params.put("l", DownloadHelper.language);
        String url = UrlBuilder.build(CommonHelper.hpSettingUrl, UpdateConfig.Type.DEFAULT, params);
        // A body that is not a JSON object makes the constructor throw, which ends in onError in
        // checkHomepageSettings.
        JSONObject answer = new JSONObject(HttpClient.execute(new SignedRequest.Builder(url).build(), false));
        // A missing code reads as -1, so an answer without one is treated as a server error too.
        if (answer.optInt("code", -1) != 0) {
            throw new ServerException(answer.optInt("code", -1), answer.optString("msg"));
        }
        // A missing data key parses as an empty list.
        return new Gson().fromJson(answer.optString("data", "[]"),
                new TypeToken<List<HomepageSettingsKey>>() { }.getType());
    }

    /**
     * Sets up the shared DataObservers and asks both of its sources for an update, passing false
     * for each.
     */
    public static void checkDataUpdates(Context context) {
        DataObservers observers = DataObservers.instance;
        if (observers.context == null) {
            // Only the first caller's context is kept, and it is stored as the application
            // context, which outlives any activity passed in.
            observers.context = context.getApplicationContext();
        }
        observers.scheduleUpdate(observers.homepageInfo, false);
        observers.scheduleUpdate(observers.newsInfo, false);
    }
}
