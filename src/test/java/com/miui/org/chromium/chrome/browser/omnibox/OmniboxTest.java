/*
 * Robolectric tests that drive the browser's omnibox inside a real ChromeTabbedActivity, with a
 * stub server from ServerRule. Before each test the cached singletons and stored preferences are
 * reset, the device is marked online, an engine list built on the server's base URL is loaded with
 * "bing" as the default, and only then is the window opened; after each test the window is
 * destroyed. The helpers type text one character at a time at the caret, press Go, read the
 * address the current tab's WebView last loaded, and list the dropdown rows as "type:title"
 * strings that the tests compare with expected lists.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import static com.miui.org.chromium.chrome.browser.search.SearchEngineUpdateTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestItem;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionAdapter;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionRouter;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionViewClearRecord;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionViewItem;
import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionWrapper;
import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;
import com.miui.org.chromium.chrome.browser.search.SearchEngineUpdateTest;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;
import unnamed.BookmarkUris;
import unnamed.PrefsHolder;
import unnamed.SearchEngineCache;
import unnamed.SearchEnginePopup;
import unnamed.ThreadPools;

/**
 * The omnibox: typing an address or a search, the suggestions dropdown with its rows, inline
 * completion, the search engine button, voice search and the home bottom bar's search button.
 */
@RunWith(RobolectricTestRunner.class)
public class OmniboxTest {
    /**
     * The stub server: the engine list is built with its base URL, and tests put site suggestions
     * and engine suggestion responses on it before typing.
     */
    @Rule
    public final ServerRule rule = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced each time open() runs; micOfTheEmptyOmniboxSearchesWhatTheRecognizerHeard destroys
     * and rebuilds it, so main and bar are refreshed together with it.
     */
    private ActivityController<ChromeTabbedActivity> window;
    private ChromeTabbedActivity main;
    private NavigationBar bar;

    @Before
    public void openWindowWithEngines() throws Exception {
        // Singletons that hold an earlier test's application start afresh.
        SearchEngineDataProvider.instance = null;
        SuggestionWrapper.instance = null;
        SuggestionRouter.instance = null;
        // Cleared synchronously with commit so no default engine or other choice stored by an
        // earlier test is read by the window opened below.
        PrefsHolder.Holder.INSTANCE.prefs.edit().clear().commit();
        // The device is online.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability set is tied to the active network, which is what the shadow connectivity
        // manager reports to the app.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // The engine list and default engine as the update from the server leaves them.
        String engines = SearchEngineUpdateTest.engines(rule.server().baseUrl(), "bing");
        // updateData must accept the list; the popup test then expects exactly the labels Google
        // and Bing from it.
        assertTrue(SearchEngineCache.INSTANCE.updateData(app, engines));
        PrefsHolder.Holder.INSTANCE.setDefaultEngine("bing");
        // The window is opened last, after the engines, default engine and network state are in
        // place.
        open();
    }

    @After
    public void closeWindow() {
        // Runs the full lifecycle down to destroy so the next test's window starts without this
        // one still alive.
        window.pause().stop().destroy();
    }

    private void open() {
        // Called before the activity is built so the window opens straight onto the browser.
        MainWindow.skipFirstRun();
        window = Robolectric.buildActivity(ChromeTabbedActivity.class, new Intent()).setup();
        main = window.get();
        MainWindow.settle(main);
        // The location bar view is looked up after settle, so every later helper works on this
        // window's bar.
        bar = main.findViewById(R.id.location_bar);
    }

    @Test
    public void typedAddressLoadsAndTypedTextSearchesTheDefaultEngine() {
        enter("example.org/page");
        assertEquals("http://example.org/page", loadedUrl());
        enter("cats and dogs");
        assertEquals("https://www.bing.com/search?q=cats+and+dogs", loadedUrl());
    }

    @Test
    public void typingShowsPastSearchesServerAndEngineSuggestions() throws Exception {
        enter("camel");
        // Awaits an empty task on the database executor for up to 5 seconds, so the typing below
        // starts after the work queued by the "camel" search.
        ThreadPools.dbExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        rule.server().addSuggestion("catalog", "catalog.example");
        // The engine suggestion reply is the query followed by the list of suggestions.
        rule.server().put("/suggest/bing", "[\"ca\",[\"cats\",\"cars\"]]");

        focusAndType("ca");
        // The three sources answer at different times, so the test waits until all four rows are
        // there; the order is past search, site, then engine suggestions.
        waitUntil(() -> rows().size() == 4);
        assertEquals(List.of("search:camel", "website:catalog", "search:cats", "search:cars"), rows());
        assertTrue(bar.suggestions.visible);

        // Picking the site row opens the site.
        View site = bar.suggestions.adapter.getView(1, null, bar.suggestions.listView);
        site.performClick();
        // The click's load runs on the main looper, so it is drained before the URL is read.
        ShadowLooper.idleMainLooper();
        assertEquals("http://catalog.example", loadedUrl());
    }

    /**
     * After visiting example.com/news, typing "exa" completes to the host: text "example.com",
     * typed part "exa", and the completion "mple.com" selected from 3 (characters typed) to 11
     * (length of "example.com").
     */
    @Test
    public void typedStartOfAVisitedSiteIsCompletedInline() throws Exception {
        enter("example.com/news");
        ThreadPools.dbExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);

        focusAndType("exa");
        waitUntil(() -> bar.urlBar.hasAutocomplete());
        assertEquals("example.com", bar.urlBar.getText().toString());
        assertEquals("exa", bar.urlBar.getTextWithoutAutocomplete());
        assertEquals(3, bar.urlBar.getSelectionStart());
        assertEquals(11, bar.urlBar.getSelectionEnd());

        // The next key replaces the selected completion, which then completes the rest again.
        bar.urlBar.onCreateInputConnection(new EditorInfo()).commitText("m", 1);
        waitUntil(() -> bar.urlBar.hasAutocomplete());
        assertEquals("example.com", bar.urlBar.getText().toString());
        assertEquals("exam", bar.urlBar.getTextWithoutAutocomplete());
    }

    @Test
    public void appSuggestionOpensTheInstalledAppOrAsksTheStoreToInstallIt() throws Exception {
        installLauncherApp("com.example.notes");
        SuggestionViewItem installed = row(appSuggestion("Notes", "com.example.notes"));
        // The installed app has a launcher activity, so its action button starts an activity in
        // that package.
        installed.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.notes", opened.getComponent().getPackageName());

        // Earlier services are cleared so the next started service is the one this click requests.
        shadowOf(app).clearStartedServices();
        SuggestionViewItem missing = row(appSuggestion("Maps", "com.example.maps"));
        missing.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        // For an app that is not installed, the store's details page opens and an install service
        // is started with the package name as an extra.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.example.maps", store.getDataString());
        Intent install = shadowOf(app).getNextStartedService();
        assertEquals("com.xiaomi.market.service.AppDownloadInstallService", install.getAction());
        assertEquals("com.example.maps", install.getStringExtra("packageName"));

        // The arrow of a plain row copies its text into the omnibox.
        SuggestionViewItem plain = row(new SuggestItem("cats", null, "search"));
        // The arrow button copies the row's title into the omnibox rather than loading it.
        plain.keyInButtonView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cats", bar.urlBar.getText().toString());

        // The link under a row opens its own address.
        JSONObject link = new JSONObject().put("auxiliaryUrl",
                new JSONObject().put("text", "Deals").put("url", "https://shop.example/deals"));
        // The payload's auxiliaryUrl gives the link text and the address that the link under the
        // row opens.
        SuggestionViewItem linked = row(new SuggestItem("shop", null, null, "search", null, null, link.toString()));
        linked.auxiliaryUrlView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://shop.example/deals", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void historyChipOpensItsAddressAndClearRecordEmptiesTheHistory() throws Exception {
        ContentValues visit = new ContentValues();
        visit.put("url", "http://example.org/");
        visit.put("title", "Example");
        visit.put("visits", 1);
        // One visit is written through the history content provider so that focusing the empty
        // omnibox has history to show.
        app.getContentResolver().insert(BookmarkUris.History.CONTENT_URI, visit);
        focusAndType("");
        // With empty text the dropdown shows two section rows, the history chip and the websites
        // and bookmarks section, both with null titles.
        waitUntil(() -> rows().equals(List.of("history:null", "websites_and_bookmarks:null")));
        assertEquals("Example", ((SuggestItem) bar.suggestions.adapter.historyItems.get(0)).title);
        SuggestionRouter.getInstance().historyView.historyView.getChildAt(0).performClick();
        assertEquals("http://example.org/", loadedUrl());

        // A clear-record row is built by hand and given the adapter as listener, so its delete
        // button acts on this dropdown.
        SuggestionViewClearRecord clear = new SuggestionViewClearRecord(main);
        clear.setActionListener(bar.suggestions.adapter);
        clear.deleteButton.performClick();
        // The history section row goes at once, while the stored history is emptied later, hence
        // the wait on the provider's row count.
        assertEquals(List.of("websites_and_bookmarks:null"), rows());
        waitUntil(() -> historyCount() == 0);
    }

    @Test
    public void engineButtonSwitchesTheDefaultEngine() {
        bar.searchEngineIcon.performClick();
        // Main-looper work posted within the next 100 ms runs, so the popup is checked after it
        // has been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SearchEnginePopup popup = bar.searchEnginePopup;
        assertTrue(popup.popupWindow.isShowing());
        assertEquals(List.of("Google", "Bing"), popup.engineLabels);
        assertEquals("bing", popup.selectedEngine);

        // Position 0 is Google in the label order above; picking it closes the popup, stores
        // "google" as the default, and the next search goes to Google.
        popup.listView.performItemClick(null, 0, 0);
        assertFalse(popup.popupWindow.isShowing());
        assertEquals("google", PrefsHolder.Holder.INSTANCE.getDefaultEngine());
        enter("cats");
        assertEquals("https://www.google.com/search?q=cats", loadedUrl());
    }

    @Test
    public void micOfTheEmptyOmniboxSearchesWhatTheRecognizerHeard() {
        window.pause().stop().destroy();
        // The window is rebuilt after the recognizer is installed, so the new window is created
        // with the recognizer present.
        installRecognizer();
        open();
        focusAndType("");
        bar.actionButton.performClick();
        Intent listen = shadowOf(main).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(List.of("weather today", "whether to day")));
        // Of the two results the recognizer returns, only the first, "weather today", is searched
        // with the default engine.
        shadowOf(main).receiveResult(listen, Activity.RESULT_OK, heard);
        ShadowLooper.idleMainLooper();
        assertEquals("https://www.bing.com/search?q=weather+today", loadedUrl());
    }

    @Test
    public void searchButtonOfTheHomeBottomBarFocusesTheOmnibox() {
        // The window opens without the omnibox focused; the home bottom bar's search button
        // focuses it and puts the bar into the edited state.
        assertFalse(bar.urlBar.hasFocus());
        main.bottomBarLayout.homeBottomBar.searchItem.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(bar.urlBar.hasFocus());
        assertEquals(NavigationBar.ToolbarState.STATE_EDITED, bar.getState());
    }

    private SuggestItem appSuggestion(String title, String packageName) throws Exception {
        // The payload carries the app's package and an action with its label, a store details
        // address for that package and the store's own package.
        JSONObject payload = new JSONObject().put("appPackageName", packageName)
                .put("actionUrl", new JSONObject().put("text", "Install")
                        .put("url", "market://details?id=" + packageName).put("packageName", "com.xiaomi.market"));
        // The row type "app" is what binds the row as an app suggestion with its action button.
        return new SuggestItem(title, null, null, "app", null, null, payload.toString());
    }

    /**
     * A row of the dropdown for the item, bound as the adapter binds it (no suggestion source of
     * the program makes app rows; SuggestItem's payload constructor is the one the history uses).
     */
    private SuggestionViewItem row(SuggestItem item) {
        // Typing one character first puts the omnibox into editing, so the bar's dropdown adapter
        // is there to become the row's action listener.
        focusAndType("x");
        SuggestionViewItem row = new SuggestionViewItem(main);
        row.setActionListener(bar.suggestions.adapter);
        row.bindSuggestion(item);
        return row;
    }

    private void installLauncherApp(String packageName) {
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
        // The activity with a MAIN, LAUNCHER and DEFAULT filter lets a launch intent for the
        // package resolve to it.
        packages.addActivityIfNotPresent(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(activity, launcher);
    }

    private void installRecognizer() {
        ComponentName activity = new ComponentName("com.example.speech", "com.example.speech.Listen");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Exported with a DEFAULT-category filter for the speech action, so a speech recognition
        // intent resolves to this activity.
        packages.addActivityIfNotPresent(activity).exported = true;
        IntentFilter filter = new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(activity, filter);
    }

    private int historyCount() {
        // The cursor is closed by try-with-resources; a null projection and selection count every
        // history row.
        try (Cursor cursor = app.getContentResolver().query(BookmarkUris.History.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private void focusAndType(String text) {
        bar.urlBar.requestFocus();
        ShadowLooper.idleMainLooper();
        // The text is emptied first, so each call types onto an empty omnibox whatever the
        // previous test step left.
        bar.setOmniboxEditingText("");
        // Key by key, as the keyboard inserts at the caret.
        for (char c : text.toCharArray()) {
            bar.urlBar.getText().insert(bar.urlBar.getSelectionStart(), String.valueOf(c));
        }
    }

    private void enter(String text) {
        focusAndType(text);
        // Go submits the typed text as the keyboard would; idling the looper lets the resulting
        // load start.
        bar.urlBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper();
    }

    /** A new page waits in its own WebView until it starts (which Robolectric's WebView never reports). */
    private String loadedUrl() {
        MiWebViewGroup group = main.getCurrentTab().webViewGroup;
        // The pending WebView, when there is one, holds the newest load; otherwise the current
        // view does.
        Object view = group.getPendingWebView() != null ? group.getPendingWebView() : group.getCurrentMiView();
        return shadowOf((WebView) view).getLastLoadedUrl();
    }

    private List<String> rows() {
        SuggestionAdapter adapter = bar.suggestions.adapter;
        List<String> rows = new ArrayList<>();
        // An adapter not yet created gives an empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).type + ":" + adapter.getItem(i).title);
        }
        return rows;
    }
}
