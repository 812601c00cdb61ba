/*
 * Gathers suggestions for the typed query from local history, a suggestion server and a search
 * engine, and merges them into one list for the adapter. Each source calls back into the single
 * shared instance, and results for a query other than currentQuery are discarded. A main-thread
 * handler shows whatever has arrived after a delay, and a source that delivers earlier cancels
 * that pending message. Results are kept in two size-limited LRU maps whose evicted entries move
 * into a soft-reference map.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the suggestions for the query being typed from three sources, the local history
 * (with bookmarks), the suggestion server (MiuiSuggestionProvider) and the search engine
 * (SearchSuggestionProvider), caches each result by source and query, and hands the merged list
 * to the adapter. One instance per process. SuggestionAdapter's filter starts the queries.
 */
public final class SuggestionWrapper implements MiuiSuggestionProvider.SuggestionCallback, SearchHistoryDataProvider.Listener {
    private static final int CACHE_SIZE = 20;

    public static SuggestionWrapper instance;
    /** The query typed last; results for any other query are dropped. */
    public static String currentQuery = "";

    /** Implemented by the adapter that shows the merged list. */
    public interface Callback {
        void setSuggestionList(SuggestionAdapter.SuggestionList suggestionList);
    }

    /** A cached result list. */
    public static class CachedResult {
        public final List<SuggestItem> items;

        public CachedResult(List<SuggestItem> items) {
            this.items = items;
        }

        @Override
        public boolean equals(Object o) {
            // A CachedSuggestions and a CachedResult are equal when their item lists are equal
            // element by element, whichever class wraps them.
            return o instanceof CachedResult && items.equals(((CachedResult) o).items);
        }

        @Override
        public int hashCode() {
            return items.hashCode();
        }
    }

    /** A cached copy of a result list, so later changes to the list do not reach the cache. */
    public static final class CachedSuggestions extends CachedResult {
        public CachedSuggestions(List<SuggestItem> items) {
            // A null list becomes an empty one, so items is never null in this subclass.
            super(items == null ? new ArrayList<SuggestItem>() : new ArrayList<>(items));
        }

        public CachedSuggestions(CachedSuggestions other) {
            this(other.items);
        }
    }

    /** Least recently used entries past CACHE_SIZE move to softCache. */
    private final class LruCache extends LinkedHashMap<String, CachedResult> {
        LruCache() {
            // The third argument true orders entries by access, so a get moves a key to the end
            // and the eldest entry is the least recently used.
            super(CACHE_SIZE, 0.75f, true);
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CachedResult> eldest) {
            // removeEldestEntry runs after each put. At 20 entries nothing happens; a 21st
            // distinct key moves the eldest into softCache and removes it from this map.
            if (size() <= CACHE_SIZE) {
                return false;
            }
            softCache.put(eldest.getKey(), new SoftReference<>(eldest.getValue()));
            return true;
        }
    }

    public final Context context;
    /** Entries pushed out of the caches, kept while memory allows. */
    public final Map<String, SoftReference<CachedResult>> softCache = new LinkedHashMap<>();
    /** Server and search engine results, under "miui_" and "search_" plus the query. */
    public final Map<String, CachedResult> suggestionCache = new LruCache();
    /** Local history and bookmark results, under "history_bookmark_" plus the query. */
    public final Map<String, CachedResult> historyCache = new LruCache();
    public final SearchHistoryDataProvider historyProvider;
    public final MiuiSuggestionProvider miuiProvider;
    public final SearchSuggestionProvider searchProvider;
    public SuggestionAdapter callback;
    public int queryMode;
    public List<SuggestItem> miuiSuggestions;
    public List<SuggestItem> searchSuggestions;
    public List<SuggestItem> historyBookmarkSuggestions;
    /**
     * Runs on the main thread. Message 1 is sent 500 ms after a query: the network had that long,
     * and whatever has arrived is shown then.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The query travels in the message's Bundle under "sequence", so a late message is
                // still checked against currentQuery.
                CharSequence query = ((Bundle) msg.obj).getCharSequence("sequence");
                // The lists are read from the fields when the message arrives, so whatever the
                // sources stored by then is shown.
                deliverResults(miuiSuggestions, searchSuggestions, historyBookmarkSuggestions, query);
            }
        }
    };

    private SuggestionWrapper(Context context) {
        // Only the first caller's context is used, and only its application context is kept, so
        // the shared instance holds no activity.
        this.context = context.getApplicationContext();
        historyProvider = new SearchHistoryDataProvider(this.context, this);
        miuiProvider = new MiuiSuggestionProvider(this.context);
        miuiProvider.callback = this;
        searchProvider = new SearchSuggestionProvider(this.context);
        searchProvider.callback = this;
    }

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized SuggestionWrapper getInstance(Context context) {
        if (instance == null) {
            instance = new SuggestionWrapper(context);
        }
        return instance;
    }

    /** The cached server or search engine result under key, or null. */
    public CachedResult getCached(String key) {
        // The LRU map is tried first. A key found only in softCache yields null once the collector
        // has cleared the reference.
        CachedResult result = suggestionCache.get(key);
        if (result == null) {
            SoftReference<CachedResult> reference = softCache.get(key);
            result = reference == null ? null : reference.get();
        }
        return result;
    }

    /** A source delivered new results: they are shown at once. */
    public void updateSuggestions(List<SuggestItem> miui, List<SuggestItem> search, List<SuggestItem> local, CharSequence query) {
        // Removing message 1 cancels the timed delivery, so the same query is not delivered a
        // second time.
        handler.removeMessages(1);
        deliverResults(miui, search, local, query);
    }

    /**
     * Merges local, server and search engine results, in that order and without repeating a
     * title, and gives them to the adapter. Results for an older query, or arriving after the
     * text was cleared, are dropped.
     */
    public void deliverResults(List<SuggestItem> miui, List<SuggestItem> search, List<SuggestItem> local, CharSequence query) {
        // callback is read once into a local, so the checks and the final call use the same
        // adapter.
        SuggestionAdapter adapter = callback;
        // TextUtils.equals compares characters, so a CharSequence query matches the String
        // currentQuery when the text is the same.
        if (adapter == null || query == null || !TextUtils.equals(query, currentQuery) || adapter.isEmptyQuery()) {
            return;
        }
        ArrayList<SuggestItem> items = new ArrayList<>();
        Set<String> titles = new HashSet<>();
        // Sources are walked with local first, so a repeated entry is kept from local history over
        // the server and search engine.
        for (List<SuggestItem> source : new List[]{local, miui, search}) {
            if (source == null) {
                continue;
            }
            // Iterates over a copy of each source list rather than the list itself.
            for (SuggestItem item : new ArrayList<>(source)) {
                // The key combines type and title. A local and a server entry with the same type
                // and title keep only the local one, while the same title under a different type
                // is kept as well.
                if (item != null && titles.add(item.type + '\n' + item.title)) {
                    items.add(item);
                }
            }
        }
        // The SuggestionList is an inner class, so it is created on the adapter itself.
        adapter.setSuggestionList(adapter.new SuggestionList(items));
    }
}
