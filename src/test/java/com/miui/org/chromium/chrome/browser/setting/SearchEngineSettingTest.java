/*
 * Brings the search-engine list from the stub server into the app in the same way as the update
 * test, reusing its JSON builder and wait helper. It then checks the settings preference built on
 * that list. The preference lists the engine keys in the server's order and shows the current
 * engine's title as its summary. Picking an entry in its dialog changes both the stored engine and
 * the search URL that SearchEngineNameLoader builds.
 */
package com.miui.org.chromium.chrome.browser.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.preference.PreferenceFragment;

import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;
import com.miui.org.chromium.chrome.browser.search.SearchEngineUpdateTest;
import com.miui.org.chromium.chrome.browser.setting.preferences.SearchEnginePreference;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.BrowserServer;
import stubserver.ServerRule;

import unnamed.BackgroundTasks;
import unnamed.DataObservers;
import unnamed.PrefsHolder;
import unnamed.SearchEngineNameLoader;
import unnamed.ThreadPools;

/** The search engine setting, on the engine list that the server sends. */
@RunWith(RobolectricTestRunner.class)
public class SearchEngineSettingTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @Test
    public void searchEngineSettingListsTheEnginesAndSetsTheOmniboxEngine() throws Exception {
        // The application's own start-up check runs first; the list then comes from the server.
        ThreadPools.singleExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        SearchEngineUpdateTest.waitUntil(() -> !DataObservers.instance.newsInfo.inProgress);
        DataObservers.instance = new DataObservers();
        rule.server().put(BrowserServer.SEARCH_ENGINE, SearchEngineUpdateTest.engines(rule.server().baseUrl(), "bing"));
        SearchEngineDataProvider.getInstance(RuntimeEnvironment.getApplication());
        BackgroundTasks.checkDataUpdates(RuntimeEnvironment.getApplication());
        // The default being bing shows the downloaded list is in place before the settings screen
        // is built.
        SearchEngineUpdateTest.waitUntil(() -> "bing".equals(PrefsHolder.Holder.INSTANCE.getDefaultEngine()));

        BrowserSettingsActivity settings = Robolectric.buildActivity(BrowserSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserSettingsActivity.class)).setup().get();
        SearchEnginePreference engine = (SearchEnginePreference)
                ((PreferenceFragment) settings.fragment).findPreference("search_engine");
        // entryValues are the engine keys in the server's list order; the summary shows the title
        // of the current engine.
        assertEquals(Arrays.asList("google", "bing"), Arrays.asList(engine.entryValues));
        assertEquals("Bing", engine.getSummary().toString());
        engine.performClick();
        ListView items = engine.dialog.alertController.getListView();
        // Position 0 is google. The click passes the adapter's view for that row, as a real tap
        // would.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Google", engine.getSummary().toString());
        assertEquals("google", PrefsHolder.Holder.INSTANCE.getSearchEngine());
        // The query "cats" replaces {searchTerms} in google's search_uri.
        assertEquals("https://www.google.com/search?q=cats", new SearchEngineNameLoader(settings).getSearchUrl("cats"));
    }
}
