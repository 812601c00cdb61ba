/*
 * Looks up one engine by name in the search-engine provider and keeps its name and item. The name
 * is checked with hasSearchEngine before lookup, so an unknown name stops construction with an
 * exception.
 */
package unnamed;

import android.content.Context;

import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;

/**
 * One engine of SearchEngineDataProvider's list by name; an unknown name is refused with
 * IllegalArgumentException.
 */
public final class SearchEngine {
    public final String name;
    public final SearchEngineDataProvider.SearchEngineItem item;

    public SearchEngine(Context context, String name) {
        SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(context);
        if (!provider.hasSearchEngine(name)) {
            // Thrown before any field is set, so no object ever exists for an unknown name.
            throw new IllegalArgumentException("No search engine named " + name);
        }
        this.name = name;
        this.item = provider.searchEngineSet.data.get(name);
    }
}
