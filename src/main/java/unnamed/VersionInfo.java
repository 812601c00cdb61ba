/*
 * Gives the config update a single shared OkHttp client for plain GET requests, and a parser that
 * turns a JSON array of strings into a set.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The daily update of the app's settings from the config server (ConfigFetchTask): one instance,
 * whose updating flag keeps a second fetch from starting while one runs.
 */
public final class VersionInfo {
    public static final VersionInfo instance = new VersionInfo();

    /**
     * The field is volatile so a flag set on one thread is seen by a fetch starting on another.
     */
    public volatile boolean updating;
    private final OkHttpClient client = new OkHttpClient();

    /** The config server's answer at url, or null when it did not answer with success. */
    public String fetch(String url) throws IOException {
        // execute() blocks the calling thread. Try-with-resources closes the response on every
        // path, including when string() throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        }
    }

    /** The entries of a JSON array, e.g. ["a","b"], as a set. */
    public HashSet<String> parseSet(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            // Duplicate entries collapse, so ["a","a"] gives one element; malformed JSON throws
            // JSONException.
            set.add(array.getString(i));
        }
        return set;
    }
}
