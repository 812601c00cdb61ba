/*
 * Reloads the search engine set through the shared provider, downloads any engine icons not yet in
 * the image cache, and then, on the main thread, reconciles the user's search engine setting and
 * notifies listeners. doInBackground fills provider.searchEngineSet via loadSearchEngineSet and
 * blocks until every queued icon download has finished, so onPostExecute runs only after that work
 * is done. onPostExecute reloads the engine list store and compares the new default engine with
 * the one recorded in the "VersionableDataInfo" preferences. It either just fires a refresh event
 * or updates the stored engine, and in every case it ends by refreshing the notifier and calling
 * the provider's listeners.
 */
package com.miui.org.chromium.chrome.browser.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ContentObserverManager;
import unnamed.EventBus;
import unnamed.IconDownloadTask;
import unnamed.SearchEngineCache;
import unnamed.SearchEngineListStore;
import unnamed.SearchEngineNotifier;
import unnamed.SearchEngineRefreshEvent;
import unnamed.ThemeManager;

/**
 * Runs once per execute call; both phases read and write the provider passed to the constructor.
 */
public final class SearchEngineUpdateTask extends AsyncTask<Void, Void, Boolean> {
    public final SearchEngineDataProvider provider;

    public SearchEngineUpdateTask(SearchEngineDataProvider provider2) {
        this.provider = provider2;
    }

    @Override
    public final Boolean doInBackground(Void... voids) {
        // The flag is cleared before the reload so the provider does not report its data as loaded
        // while the set is being replaced.
        this.provider.dataLoaded = false;
        this.provider.loadSearchEngineSet();
        SearchEngineDataProvider.SearchEngineSet searchEngineSet = this.provider.searchEngineSet;
        // With no set, no data map or an empty map, no downloads are attempted, but the task still
        // returns true and onPostExecute still runs.
        if (!(searchEngineSet == null || searchEngineSet.data == null || searchEngineSet.data.values().size() == 0)) {
            File dir = SearchEngineCache.INSTANCE.getImagesDir(this.provider.context);
            // File.list returns null when the directory is missing or cannot be read, so that case
            // is treated as an empty cache and every icon is queued.
            String[] iconFiles = dir.list();
            HashSet hashSet = new HashSet();
            if (iconFiles != null) {
                hashSet.addAll(Arrays.asList(iconFiles));
            }
            // Collect icon URLs whose files are not cached yet, keyed by file name
            HashMap map = new HashMap();
            // Each item offers five icon URLs. Keys already in the map are overwritten, so two
            // URLs with the same last segment cause only one download, using whichever URL was
            // seen last.
            for (SearchEngineDataProvider.SearchEngineItem item : this.provider.searchEngineSet.data.values()) {
                String lastPathSegment = SearchEngineDataProvider.getLastPathSegment(item.ic_search_engine);
                if (!TextUtils.isEmpty(lastPathSegment) && !hashSet.contains(lastPathSegment)) {
                    map.put(lastPathSegment, item.ic_search_engine);
                }
                String lastPathSegment2 = SearchEngineDataProvider.getLastPathSegment(item.ic_search_logo);
                if (!TextUtils.isEmpty(lastPathSegment2) && !hashSet.contains(lastPathSegment2)) {
                    map.put(lastPathSegment2, item.ic_search_logo);
                }
                String lastPathSegment3 = SearchEngineDataProvider.getLastPathSegment(item.miui_search_logo);
                if (!TextUtils.isEmpty(lastPathSegment3) && !hashSet.contains(lastPathSegment3)) {
                    map.put(lastPathSegment3, item.miui_search_logo);
                }
                String lastPathSegment4 = SearchEngineDataProvider.getLastPathSegment(item.ic_search_engine_white);
                if (!TextUtils.isEmpty(lastPathSegment4) && !hashSet.contains(lastPathSegment4)) {
                    map.put(lastPathSegment4, item.ic_search_engine_white);
                }
                String lastPathSegment5 = SearchEngineDataProvider.getLastPathSegment(item.img);
                if (!TextUtils.isEmpty(lastPathSegment5) && !hashSet.contains(lastPathSegment5)) {
                    map.put(lastPathSegment5, item.img);
                }
            }
            try {
                if (map.size() > 0) {
                    // Because the LinkedBlockingQueue is unbounded it never fills, so the pool
                    // never grows past its 2 core threads and at most two downloads run at once.
                    // Core threads are allowed to time out, so they exit after 1 second idle.
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 3, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
                    threadPoolExecutor.allowCoreThreadTimeOut(true);
                    ArrayList arrayList = new ArrayList();
                    for (String key : (Set<String>) map.keySet()) {
                        String str = (String) map.get(key);
                        IconDownloadTask iconDownloadTask = new IconDownloadTask(this.provider.context, key, dir.getAbsolutePath(), str, null);
                        Future submit = threadPoolExecutor.submit(iconDownloadTask);
                        if (submit != null) {
                            arrayList.add(submit);
                        }
                    }
                    // Waiting on each future in turn holds this background thread until all
                    // downloads end. A failed or interrupted download is only logged and the loop
                    // moves on to the rest.
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        try {
                            ((Future) it.next()).get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Reached only after every future has been waited on, so shutdown does not cut
                    // off queued work.
                    threadPoolExecutor.shutdown();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // The result is always true and onPostExecute does not read it.
        return true;
    }

    @Override
    public final void onPostExecute(Boolean bool) {
        SearchEngineDataProvider.SearchEngineSet searchEngineSet = this.provider.searchEngineSet;
        // The settings and list-store work needs a default engine and a context. Without them,
        // only the notifications at the end run.
        if (!(searchEngineSet == null || searchEngineSet.default_search_engine == null || this.provider.context == null)) {
            try {
                String settingsKey = ThemeManager.settingsKey;
                ContentObserverManager.Holder.INSTANCE.update(false);
                Context appContext = this.provider.context;
                SearchEngineListStore listStore;
                // The list store is a lazily created singleton, built from the application context
                // under the class lock so that only one instance is created.
                synchronized (SearchEngineListStore.class) {
                    Context applicationContext = appContext.getApplicationContext();
                    if (SearchEngineListStore.instance == null) {
                        SearchEngineListStore.instance = new SearchEngineListStore(applicationContext);
                    }
                    listStore = SearchEngineListStore.instance;
                }
                Context loadContext = this.provider.context;
                ArrayList engines = listStore.engines;
                // The list is cleared before load so the reload refills it rather than adding to
                // the old entries. No reload happens if the list is null.
                if (engines != null) {
                    engines.clear();
                    listStore.load(loadContext);
                }
                String str = this.provider.searchEngineSet.default_search_engine.name;
                boolean z = false;
                if (!TextUtils.isEmpty(str)) {
                    Context context = this.provider.context;
                    // Compares the new default with the name recorded on the last run. If they are
                    // equal, only a refresh event is sent. A missing context yields "", which
                    // never equals the non-empty name.
                    if (TextUtils.equals(str, context != null ? context.getSharedPreferences("VersionableDataInfo", 0).getString("old_searchEngine", "") : "")) {
                        EventBus.get(SearchEngineRefreshEvent.class).onSearchEngineRefresh();
                    } else {
                        Context context2 = this.provider.context;
                        if (context2 != null) {
                            // Records the new default, so a later run with the same default takes
                            // the refresh-only branch.
                            SharedPreferences.Editor edit = context2.getSharedPreferences("VersionableDataInfo", 0).edit();
                            edit.putString("old_searchEngine", str);
                            edit.apply();
                        }
                        ThemeManager themeManager = ThemeManager.SettingsHolder.INSTANCE;
                        String defaultSearchEngine = themeManager.prefs.getString("search_engine", "");
                        // When "search_engine" is absent, getString returns "" and str is
                        // non-empty, so the test reduces to whether the key exists. Absent key
                        // goes to the else branch, which sets the new default.
                        if (themeManager.prefs.contains("search_engine") || str.equals(defaultSearchEngine)) {
                            // If the user has not changed the engine, the new default simply
                            // replaces the stored one.
                            if (!themeManager.prefs.getBoolean("search_engine_modified", false)) {
                                themeManager.setSearchEngine(str);
                            } else {
                                // Keep the user's choice if it is still one of the offered engines
                                String[] strArr = this.provider.searchEngineSet.search_engines;
                                // Case-insensitive linear scan. For example, stored "bing" against
                                // {"Google","Bing"} matches at index 1, so z becomes true and the
                                // choice is kept. A null list, empty entries or no match leave z
                                // false, and the new default is applied.
                                if (strArr != null) {
                                    int length = strArr.length;
                                    int i = 0;
                                    while (true) {
                                        if (i >= length) {
                                            break;
                                        } else if (TextUtils.isEmpty(strArr[i]) || !strArr[i].equalsIgnoreCase(defaultSearchEngine)) {
                                            i++;
                                        } else {
                                            z = true;
                                            break;
                                        }
                                    }
                                }
                                if (!z) {
                                    ThemeManager.SettingsHolder.INSTANCE.setSearchEngine(str);
                                }
                            }
                        } else {
                            themeManager.setSearchEngine(str);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The notifier singleton is created here on first use without a lock, and this code runs
        // on the main thread.
        Context context3 = this.provider.context;
        if (SearchEngineNotifier.instance == null) {
            SearchEngineNotifier.instance = new SearchEngineNotifier(context3);
        }
        // These notifications run whether or not the guarded block above ran or threw.
        SearchEngineNotifier.instance.refresh();
        this.provider.notifyChanged();
        // The listeners iterated are those of the instance returned by getInstance for this
        // context.
        Iterator it = SearchEngineDataProvider.getInstance(this.provider.context).listeners.iterator();
        // Each listener is called synchronously on the main thread, in list order.
        while (it.hasNext()) {
            ((SearchEngineDataProvider.DataListener) it.next()).onDataChanged();
        }
    }
}
