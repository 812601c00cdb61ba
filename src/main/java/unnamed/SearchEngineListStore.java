/*
 * Holds the list of engine items built from the provider's engine names, in that order. Each load
 * call appends the items of names the provider knows.
 */
package unnamed;

import android.content.Context;

import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;

import java.util.ArrayList;

/**
 * The engines offered to the user, in the order the server's engine list gives them. One
 * instance, made on first use; it is loaded when made and again after each engine-list update.
 */
public final class SearchEngineListStore {
    public static SearchEngineListStore instance;

    public final ArrayList<SearchEngineDataProvider.SearchEngineItem> engines = new ArrayList<>();

    public SearchEngineListStore(Context context) {
        load(context);
    }

    /** Adds the engines of the current list; names without an entry are skipped. */
    public void load(Context context) {
        SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(context);
        String[] names = provider.getSearchEngines();
        if (names == null) {
            // With no list from the provider, load adds nothing and leaves the list as it was.
            return;
        }
        for (String name : names) {
            // Names the provider does not know are left out, so the list can be shorter than the
            // names array.
            if (provider.hasSearchEngine(name)) {
                engines.add(provider.searchEngineSet.data.get(name));
            }
        }
    }
}
