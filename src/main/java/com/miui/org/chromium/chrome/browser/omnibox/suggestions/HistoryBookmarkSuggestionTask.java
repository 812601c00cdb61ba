/*
 * Runnable that stores a history/bookmark result list on the shared SuggestionWrapper. When the
 * list is non-empty, it caches the list under a key built from the query. Unlike the miui and
 * search tasks, it does not call updateSuggestions itself.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import java.util.List;

import unnamed.StringBuilderFactory;

public final class HistoryBookmarkSuggestionTask implements Runnable {
    public final SuggestionWrapper wrapper;
    public final List list;
    public final CharSequence query;

    @Override
    public final void run() {
        SuggestionWrapper wrapper = this.wrapper;
        List items = this.list;
        // The list is assigned even when it is null or empty, so an empty result clears the
        // previous list on the wrapper.
        wrapper.historyBookmarkSuggestions = items;
        if (items != null && items.size() > 0) {
            // For the query "abc" the key is "history_bookmark_abc". The prefix keeps these keys
            // apart from the miui and search keys.
            String key = StringBuilderFactory.create("history_bookmark_").append((Object) query).toString();
            SuggestionWrapper target = this.wrapper;
            SuggestionWrapper.CachedSuggestions copy = new SuggestionWrapper.CachedSuggestions(target.historyBookmarkSuggestions);
            SuggestionWrapper.CachedSuggestions wrappedCopy = new SuggestionWrapper.CachedSuggestions(copy);
            // Uses its own historyCache, separate from suggestionCache, and skips values
            // already cached.
            if (!target.historyCache.containsValue(wrappedCopy)) {
                target.historyCache.put(key, wrappedCopy);
            }
        }
    }

    public HistoryBookmarkSuggestionTask(SuggestionWrapper wrapper, List list, CharSequence sequence) {
        this.wrapper = wrapper;
        this.list = list;
        this.query = sequence;
    }
}
