/*
 * Builds one six-field string row per known engine from the provider, and fills the current
 * engine's URL templates. Rows are built once in the constructor; getters read single columns out
 * of them in list order. The current engine is chosen from the stored preference, then the server
 * default, then the first row. fill replaces the placeholders in the chosen template with the
 * URL-encoded query and the engine's encoding.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The engine list of SearchEngineDataProvider as rows for the omnibox and the settings, and the
 * URLs of the current engine. Each row is "title, keyword, name, search URI, encoding, suggest
 * URI"; the name is what the settings store. Search and suggest URIs hold {searchTerms} for the
 * query.
 */
public final class SearchEngineNameLoader {
    /**
     * Column indexes into each row; SUGGEST_URI is the last, so a row holds SUGGEST_URI + 1 = 6
     * strings.
     */
    private static final int LABEL = 0;
    private static final int KEYWORD = 1;
    private static final int NAME = 2;
    private static final int SEARCH_URI = 3;
    private static final int ENCODING = 4;
    private static final int SUGGEST_URI = 5;

    public final Context context;
    /** One row per engine of the provider's list, in its order. */
    public final List<String[]> engineRows = new ArrayList<>();

    public SearchEngineNameLoader(Context context) {
        this.context = context.getApplicationContext();
        SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(this.context);
        String[] names = provider.getSearchEngines();
        if (names == null) {
            // With no names from the provider, engineRows stays empty and isCustomEnabled returns
            // false.
            return;
        }
        for (String name : names) {
            // Empty or unknown names get no row, so row order follows the provider's list with
            // those gaps removed.
            if (!TextUtils.isEmpty(name) && provider.hasSearchEngine(name)) {
                SearchEngineDataProvider.SearchEngineItem item = provider.searchEngineSet.data.get(name);
                String[] row = new String[SUGGEST_URI + 1];
                row[LABEL] = provider.getItemTitle(name);
                row[KEYWORD] = item.keyword;
                row[NAME] = name;
                row[SEARCH_URI] = item.search_uri;
                row[ENCODING] = item.encoding;
                row[SUGGEST_URI] = item.suggest_uri;
                engineRows.add(row);
            }
        }
    }

    /** Whether the engine list is loaded; the callers then take names and titles from here. */
    public boolean isCustomEnabled() {
        return !engineRows.isEmpty();
    }

    /** Same as isCustomEnabled. */
    public boolean useProvider() {
        return isCustomEnabled();
    }

    public String[] getNames() {
        return column(NAME);
    }

    public String[] getLabels() {
        return column(LABEL);
    }

    /** The titles, as the settings list shows them next to the stored names. */
    public String[] getEngineNames() {
        return getLabels();
    }

    /**
     * The default engine's name: the stored one while the list has it, else the server's default,
     * else the first engine of the list.
     */
    public String getCurrentEngine() {
        String engine = PrefsHolder.Holder.INSTANCE.getDefaultEngine();
        SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(context);
        // A stored name that is empty or no longer in the provider's list is passed over.
        if (!TextUtils.isEmpty(engine) && provider.hasSearchEngine(engine)) {
            return engine;
        }
        SearchEngineDataProvider.SearchEngineSet set = provider.searchEngineSet;
        // Each part of the server default is checked for null before its name is tested.
        if (set != null && set.default_search_engine != null && provider.hasSearchEngine(set.default_search_engine.name)) {
            return set.default_search_engine.name;
        }
        if (!engineRows.isEmpty()) {
            return engineRows.get(0)[NAME];
        }
        // Reached only when no row exists; it returns the stored value unchanged, which may be
        // empty or unknown, and fill then returns null.
        return engine;
    }

    public String loadName() {
        return getCurrentEngine();
    }

    /** The current engine's results page for the query, or null when no engine is known. */
    public String getSearchUrl(String query) {
        return fill(SEARCH_URI, query);
    }

    /** The current engine's suggestion URL for the query, or null when it has none. */
    public String getSuggestUrl(String query) {
        return fill(SUGGEST_URI, query);
    }

    private String fill(int field, String query) {
        String engine = getCurrentEngine();
        SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(context);
        // Same checks as getCurrentEngine's first step, since its fallback can return a name the
        // provider lacks.
        if (TextUtils.isEmpty(engine) || !provider.hasSearchEngine(engine)) {
            return null;
        }
        SearchEngineDataProvider.SearchEngineItem item = provider.searchEngineSet.data.get(engine);
        String template = field == SEARCH_URI ? item.search_uri : item.suggest_uri;
        String encoding = item.encoding;
        if (TextUtils.isEmpty(template)) {
            return null;
        }
        if (TextUtils.isEmpty(encoding)) {
            // UTF-8 is used whenever the engine sets no encoding.
            encoding = "UTF-8";
        }
        try {
            return template.replace("{searchTerms}", URLEncoder.encode(query, encoding))
                    .replace("{inputEncoding}", encoding).replace("{outputEncoding}", encoding);
        } catch (UnsupportedEncodingException e) {
            // An encoding name the JVM does not support yields null instead of a URL.
            return null;
        }
    }

    private String[] column(int index) {
        // The array's length equals the number of rows, so indexes line up with getNames and
        // getLabels.
        String[] values = new String[engineRows.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = engineRows.get(i)[index];
        }
        return values;
    }
}
