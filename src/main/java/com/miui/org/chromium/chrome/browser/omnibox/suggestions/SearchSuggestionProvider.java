/*
 * Runs suggestion lookups on a shared background HandlerThread. QueryTask builds the engine's
 * suggest URL for the trimmed query, downloads the response and takes the array at index 1 as the
 * suggestion texts. It then posts the resulting search rows, with searchId and the query, to the
 * wrapper's handler. Failures are logged and still post an empty result.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import unnamed.Logger;
import unnamed.SearchEngineNameLoader;
import unnamed.ThreadPools;

/**
 * Fetches query suggestions from the default search engine's suggest URL, which answers in the
 * OpenSearch form ["query", ["suggestion", ...], ...], and posts them to the wrapper as search
 * rows.
 */
public final class SearchSuggestionProvider {
    private static final String TAG = "SearchSuggestionProvider";

    public final Context appContext;
    public final Handler handler;
    /** Reused for every query; set query and searchId, then post it to handler. */
    public final QueryTask queryTask = new QueryTask();
    public SuggestionWrapper callback;

    public SearchSuggestionProvider(Context context) {
        appContext = context.getApplicationContext();
        // Shares the long-lived background thread of MiuiSuggestionProvider.
        synchronized (ThreadPools.class) {
            if (ThreadPools.browserLongTimeThread == null) {
                (ThreadPools.browserLongTimeThread = new HandlerThread("BrowserLongTimeThread")).start();
            }
        }
        handler = new Handler(ThreadPools.browserLongTimeThread.getLooper());
    }

    public final class QueryTask implements Runnable {
        public CharSequence query;
        public long searchId;

        @Override
        public void run() {
            // The query is read once into a local, so the text used for the URL is the same text
            // sent back with the results.
            CharSequence text = query;
            ArrayList<SuggestItem> items = new ArrayList<>();
            String url = new SearchEngineNameLoader(appContext).getSuggestUrl(text.toString().trim());
            if (url != null) {
                try {
                    // Example: ["ab", ["abc", "abd"]] gives two search rows titled abc and abd; a
                    // response with no array at index 1 gives none.
                    JSONArray suggestions = new JSONArray(fetch(url)).optJSONArray(1);
                    for (int i = 0; suggestions != null && i < suggestions.length(); i++) {
                        items.add(new SuggestItem(suggestions.getString(i), null, "search"));
                    }
                } catch (IOException | JSONException e) {
                    Logger.warn(TAG, "No suggestions from the search engine: " + e);
                }
            }
            // callback is read once, so a change made concurrently cannot fall between the null
            // check and the post. With no callback, the results are dropped.
            SuggestionWrapper wrapper = callback;
            if (wrapper != null) {
                wrapper.handler.post(new SearchSuggestionTask(wrapper, items, searchId, text));
            }
        }
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both connecting and reading time out after 5000 ms, with an IOException that run logs.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
