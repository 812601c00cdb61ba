/*
 * Runs the app's background data-update check against a local stub server. It then follows the
 * downloaded search-engine list into the data provider, the default engine in the prefs, the icon
 * cache and the shared content provider. The app keeps much of this state in statics, so setup
 * waits for the app's own start-up check and then replaces those singletons; otherwise a check
 * left over from app start could overwrite the test's results or race with them. waitUntil couples
 * the main looper with real time, because downloads run on worker threads and post their results
 * back. engines builds the server's JSON and is reused by the settings tests.
 */
package com.miui.org.chromium.chrome.browser.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.BrowserServer;
import stubserver.ServerRule;
import unnamed.BackgroundTasks;
import unnamed.DataObservers;
import unnamed.PrefsHolder;
import unnamed.SearchEngineCache;
import unnamed.ThreadPools;

/** The search-engine list is downloaded from the server with its icons and becomes the browser's list. */
@RunWith(RobolectricTestRunner.class)
public class SearchEngineUpdateTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startUpCheckDone() throws Exception {
        // The application's own start-up check runs first; then the singletons start afresh,
        // as they may hold an earlier test's application.
        ThreadPools.singleExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // The start-up download must be finished before its observer is replaced, or its result
        // could land after the reset.
        waitUntil(() -> !DataObservers.instance.newsInfo.inProgress);
        DataObservers.instance = new DataObservers();
        SearchEngineDataProvider.instance = null;
        // commit writes synchronously, so the cleared prefs are in place before the check reads
        // any default.
        PrefsHolder.Holder.INSTANCE.prefs.edit().clear().commit();
    }

    @Test
    public void serverListReplacesTheEnginesAndItsDefaultBecomesTheBrowsers() throws Exception {
        BrowserServer server = rule.server();
        server.put(BrowserServer.SEARCH_ENGINE, engines(server.baseUrl(), "bing"));
        // Only bing's icon is served, and only bing's icon file is checked afterwards.
        server.put("/icons/bing.png", "icon");
        // Obtained before the check runs; this same instance is read afterwards.
        SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(app);

        BackgroundTasks.checkDataUpdates(app);
        // Waits until the default in the prefs becomes bing, the sign that the downloaded list has
        // been applied.
        waitUntil(() -> "bing".equals(PrefsHolder.Holder.INSTANCE.getDefaultEngine()));

        assertArrayEquals(new String[]{"google", "bing"}, provider.getSearchEngines());
        assertEquals("Bing", provider.getItemTitle("bing"));
        assertTrue(new File(SearchEngineCache.INSTANCE.getImagesDir(app), "bing.png").isFile());
        // The row that other apps read names the new engine.
        ThreadPools.singleExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        try (Cursor row = app.getContentResolver().query(SearchEngineContentProvider.SEARCH_ENGINE_URI,
                new String[]{"name"}, null, null, null)) {
            row.moveToFirst();
            assertEquals("bing", row.getString(0));
        }
    }

    @Test
    public void failedDownloadIsTriedAgainFiveMinutesLater() throws Exception {
        BrowserServer server = rule.server();
        SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(app);
        // The server holds no list yet.
        BackgroundTasks.checkDataUpdates(app);
        waitUntil(() -> !DataObservers.instance.newsInfo.inProgress);
        // With no list on the server the download fails, and the provider is left with no engines.
        assertNull(provider.getSearchEngines());

        server.put(BrowserServer.SEARCH_ENGINE, engines(server.baseUrl(), "google"));
        // The retry runs on the main looper's fake clock. After 4 minutes it has not started, and
        // one more minute starts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(DataObservers.instance.newsInfo.inProgress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitUntil(() -> "google".equals(PrefsHolder.Holder.INSTANCE.getDefaultEngine()));
        assertArrayEquals(new String[]{"google", "bing"}, provider.getSearchEngines());
    }

    public static String engines(String base, String defaultEngine) throws Exception {
        // Each engine has its title, keyword, encoding and search URI. Its suggest and icon URIs
        // point at the stub server's base URL, for example base + "/icons/bing.png".
        JSONObject data = new JSONObject()
                .put("google", engine("Google", "https://www.google.com/search?q={searchTerms}", base, "google"))
                .put("bing", engine("Bing", "https://www.bing.com/search?q={searchTerms}", base, "bing"));
        // The default is given only by name. The order array fixes the provider's order as google
        // then bing, whichever engine is the default.
        return new JSONObject().put("default_search_engine", new JSONObject().put("name", defaultEngine))
                .put("search_engines", new JSONArray().put("google").put("bing"))
                .put("data", data).toString();
    }

    private static JSONObject engine(String title, String searchUri, String base, String name) throws Exception {
        return new JSONObject().put("title", title).put("keyword", name).put("encoding", "UTF-8")
                .put("search_uri", searchUri).put("suggest_uri", base + "/suggest/" + name + "?q={searchTerms}")
                .put("ic_search_engine_v7", base + "/icons/" + name + ".png");
    }

    /** Runs the main looper as background work posts to it, until done (at most about 10 s). */
    public static void waitUntil(BooleanSupplier done) {
        // Each pass waits up to 100 ms of real time for a worker to post to the main looper, then
        // runs whatever is due. 100 passes give about 10 s before the timed-out assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
