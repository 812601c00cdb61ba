/*
 * Static helper that adds a map's entries to a base URL's query through Android's Uri builder.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Builds the URL of a data request: the base URL with the parameters added to its query.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** Parameters with a null value are left out. */
    public static String build(String baseUrl, UpdateConfig.Type type, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                // appendQueryParameter encodes the key and value and keeps the base's own query:
                // base?k=1 with q="a b" gives base?k=1&q=a%20b. Parameters follow the map's
                // iteration order.
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
