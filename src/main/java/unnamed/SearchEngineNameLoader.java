package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The search engines bundled with the app and the URLs of the current engine. Each item of the
 * array resource search_engines is one engine, "label|keyword|name|search URI|encoding|suggest
 * URI"; the name is what the settings store. Search and suggest URIs hold {searchTerms} for the
 * query. Engines from the server (SearchEngineDataProvider) take precedence over bundled ones.
 */
public final class SearchEngineNameLoader {
    private static final int LABEL = 0;
    private static final int NAME = 2;
    private static final int SEARCH_URI = 3;
    private static final int ENCODING = 4;
    private static final int SUGGEST_URI = 5;

    public final Context context;
    /** One row per bundled engine, split at "|". */
    public final List<String[]> engineRows = new ArrayList<>();

    public SearchEngineNameLoader(Context context) {
        this.context = context.getApplicationContext();
        for (String item : this.context.getResources().getStringArray(R.array.search_engines)) {
            String[] row = item.split("\\|", -1);
            if (row.length > SUGGEST_URI) {
                engineRows.add(row);
            }
        }
    }

    /** The bundled list stands in while no engine list from the server is loaded. */
    public boolean isCustomEnabled() {
        return !engineRows.isEmpty() && SearchEngineDataProvider.getInstance(context).getSearchEngines() == null;
    }

    /** Same as isCustomEnabled: whether the bundled list is used instead of the server's. */
    public boolean useProvider() {
        return isCustomEnabled();
    }

    public String[] getNames() {
        return column(NAME);
    }

    public String[] getLabels() {
        return column(LABEL);
    }

    /** The labels, as the settings list shows them next to the stored names. */
    public String[] getEngineNames() {
        return getLabels();
    }

    /** The default engine's name: the stored one, else the first bundled engine. */
    public String getCurrentEngine() {
        String engine = PrefsHolder.Holder.INSTANCE.getDefaultEngine();
        if (TextUtils.isEmpty(engine) && !engineRows.isEmpty()) {
            engine = engineRows.get(0)[NAME];
        }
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
        String template = null;
        String encoding = null;
        SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(context);
        if (!TextUtils.isEmpty(engine) && provider.hasSearchEngine(engine)) {
            SearchEngineDataProvider.SearchEngineItem item = provider.searchEngineSet.data.get(engine);
            template = field == SEARCH_URI ? item.search_uri : item.suggest_uri;
            encoding = item.encoding;
        } else {
            for (String[] row : engineRows) {
                if (row[NAME].equals(engine)) {
                    template = row[field];
                    encoding = row[ENCODING];
                }
            }
        }
        if (TextUtils.isEmpty(template)) {
            return null;
        }
        if (TextUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }
        try {
            return template.replace("{searchTerms}", URLEncoder.encode(query, encoding))
                    .replace("{inputEncoding}", encoding).replace("{outputEncoding}", encoding);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private String[] column(int index) {
        String[] values = new String[engineRows.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = engineRows.get(i)[index];
        }
        return values;
    }
}
