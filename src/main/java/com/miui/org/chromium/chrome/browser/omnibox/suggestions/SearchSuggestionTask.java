/*
 * Runnable that installs a newly fetched search suggestion list on the shared SuggestionWrapper.
 * It then rebuilds the combined suggestions with the current miui and history/bookmark lists. A
 * non-empty list is cached in suggestionCache under "search_" plus the query.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringBuilderFactory;

public final class SearchSuggestionTask implements Runnable {
    public final SuggestionWrapper wrapper;
    public final List list;
    public final CharSequence query;

    @Override
    public final void run() {
        SuggestionWrapper wrapper = this.wrapper;
        // The chained assignment updates the wrapper field first, so updateSuggestions receives
        // the new list.
        List items = wrapper.searchSuggestions = list;
        wrapper.updateSuggestions(wrapper.miuiSuggestions, items, wrapper.historyBookmarkSuggestions, query);
        List<SuggestItem> results = this.wrapper.searchSuggestions;
        if (results != null && results.size() > 0) {
            // For the query "weather" the key is "search_weather". This cache is shared with the
            // miui task, and the prefix keeps the two key sets apart.
            String key = StringBuilderFactory.create("search_").append((Object) query).toString();
            SuggestionWrapper target = this.wrapper;
            SuggestionWrapper.CachedSuggestions copy = new SuggestionWrapper.CachedSuggestions(target.searchSuggestions);
            SuggestionWrapper.CachedSuggestions wrappedCopy = new SuggestionWrapper.CachedSuggestions(copy);
            // A value equal to one already cached under any key is not stored again.
            if (!target.suggestionCache.containsValue(wrappedCopy)) {
                target.suggestionCache.put(key, wrappedCopy);
            }
        }
    }

    public SearchSuggestionTask(SuggestionWrapper wrapper, ArrayList list, long timestamp, CharSequence sequence) {
        this.wrapper = wrapper;
        this.list = list;
        this.query = sequence;
    }
}
