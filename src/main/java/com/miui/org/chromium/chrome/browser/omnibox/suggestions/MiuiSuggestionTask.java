/*
 * Runnable that installs a newly fetched miui suggestion list on the shared SuggestionWrapper. It
 * rebuilds the combined suggestions from that list and the wrapper's current search and
 * history/bookmark lists. A non-empty list is then cached in suggestionCache under "miui_" plus
 * the query.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringBuilderFactory;

public final class MiuiSuggestionTask implements Runnable {
    public final SuggestionWrapper wrapper;
    public final List list;
    public final CharSequence query;

    @Override
    public final void run() {
        SuggestionWrapper wrapper = this.wrapper;
        // The assignment happens inside the argument list, so updateSuggestions sees the new list
        // both as its first argument and in the wrapper field.
        wrapper.updateSuggestions(wrapper.miuiSuggestions = list, wrapper.searchSuggestions, wrapper.historyBookmarkSuggestions, query);
        List<SuggestItem> items = this.wrapper.miuiSuggestions;
        if (items != null && items.size() > 0) {
            // For the query "abc" the key is "miui_abc".
            String key = StringBuilderFactory.create("miui_").append((Object) query).toString();
            SuggestionWrapper target = this.wrapper;
            SuggestionWrapper.CachedSuggestions copy = new SuggestionWrapper.CachedSuggestions(target.miuiSuggestions);
            SuggestionWrapper.CachedSuggestions wrappedCopy = new SuggestionWrapper.CachedSuggestions(copy);
            // If an equal value is already cached under any key, the put is skipped, so the same
            // list is not stored again for another query.
            if (!target.suggestionCache.containsValue(wrappedCopy)) {
                target.suggestionCache.put(key, wrappedCopy);
            }
        }
    }

    public MiuiSuggestionTask(SuggestionWrapper wrapper, ArrayList list, long timestamp, CharSequence sequence) {
        this.wrapper = wrapper;
        this.list = list;
        this.query = sequence;
    }
}
