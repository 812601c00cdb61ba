/*
 * Fetches omnibox autocomplete suggestions from a remote endpoint and hands them to a
 * SuggestionWrapper. The constructor starts a shared long-lived HandlerThread kept in ThreadPools,
 * with a handler on it whose message 0 starts a location request and message 1 stops location
 * updates. SuggestionFetchTask carries a prefix and a request time; its run posts the prefix with
 * region, language and app fields, parses the JSON reply through SuggestionResult.deserialize,
 * turns each site into a SuggestItem and calls deliverResults. lastResult holds the latest parsed
 * reply and is shared across runs of the task.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import miui.globalbrowser.common.annotation.KeepAll;

import unnamed.CommonHelper;
import unnamed.DownloadHelper;
import unnamed.HttpClient;
import unnamed.LocationAccess;
import unnamed.LocationHandler;
import unnamed.LocationUtil;
import unnamed.Logger;
import unnamed.SiteEntry;
import unnamed.ThreadPools;

public final class MiuiSuggestionProvider {
    public static MiuiSuggestionProvider instance;

    public Context appContext;
    public SuggestionCallback callback;
    public Handler handler;
    public LocationUtil locationUtil;
    public SuggestionFetchTask fetchTask;
    public SuggestionResult lastResult;

    public interface SuggestionCallback {

    }

    public MiuiSuggestionProvider(Context context) {
        fetchTask = null;
        handler = null;
        appContext = context.getApplicationContext();
        // The thread is created only while the shared field is still null; otherwise its existing
        // looper is reused.
        if (ThreadPools.browserLongTimeThread == null) {
            (ThreadPools.browserLongTimeThread = new HandlerThread("BrowserLongTimeThread")).start();
        }
        Looper looper = ThreadPools.browserLongTimeThread.getLooper();
        handler = new Handler(looper) {
            @Override
            public final void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: {
                        LocationUtil util = locationUtil;
                        // Lazily starts the location thread, then queues a request unless one is pending.
                        if (util.thread == null) {
                            (util.thread = new HandlerThread("LocationUtil", -2)).start();
                            // The location thread and its handler are created on the first message
                            // 0 and reused afterwards.
                            util.handler = new LocationHandler(util, util.thread.getLooper());
                        }
                        synchronized (util) {
                            if (LocationAccess.isAllowed(util.context) && util.thread != null) {
                                Handler locationHandler = util.handler;
                                // A new request is queued only when none is pending, and message 1
                                // follows 5000 ms later on the location handler.
                                if (locationHandler != null && !locationHandler.hasMessages(0)) {
                                    util.handler.sendEmptyMessage(0);
                                    util.handler.sendEmptyMessageDelayed(1, 5000L);
                                }
                            }
                        }
                        break;
                    }
                    case 1:
                        locationUtil.stopUpdates();
                        break;
                }
            }
        };
        // The handler reads locationUtil when a message runs, not when the handler is built.
        locationUtil = LocationUtil.getInstance(appContext);
        fetchTask = new SuggestionFetchTask();
    }

    public final void deliverResults(CharSequence text, long timestamp, SuggestItem[] items) {
         // Nothing happens without a callback, and the callback must be a SuggestionWrapper.
         if (callback != null) {
            ArrayList result = new ArrayList();
            // Null items become an empty list, so the wrapper still gets a result for the request.
            if (items != null) {
                result.addAll(Arrays.asList(items));
            }
            SuggestionWrapper wrapper = (SuggestionWrapper) callback;
            if (Logger.enabled) {
                Logger.debug("com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionWrapper",
                        "onFinishGetDataFromServer : " + text + ", result size is " + result.size());
            }
             // Message 1 pending on the wrapper's handler is removed, then a MiuiSuggestionTask
             // carrying the list, the request time and the text is posted to it.
             wrapper.handler.removeMessages(1);
             wrapper.handler.post(new MiuiSuggestionTask(wrapper, result, timestamp, text));
         }

    }


    public final class SuggestionFetchTask implements Runnable {
        public CharSequence prefix;
        /**
         * Time of the request that set prefix; it goes unchanged to deliverResults and is separate
         * from the timestamp sent to the server.
         */
        public long requestTime;

        @Override
        public final void run() {
            getDataFromServer(requestTime, prefix);
        }

        private void getDataFromServer(long requestTime, CharSequence prefix) {
            long now = System.currentTimeMillis();
            String timestamp = String.valueOf(now);
            HashMap params = new HashMap();
            params.put("timestamp", timestamp);
            params.put("version_code", String.valueOf(20240226));
            params.put("server_code", "100");
            params.put("r", DownloadHelper.region);
            params.put("l", DownloadHelper.language);
            params.put("version_name", "4.12");
            params.put("pkg", "com.go.browser");
            // The prefix is sent trimmed, but the untrimmed prefix goes back with the results.
            params.put("prefix", prefix.toString().trim());
            try {
                SuggestItem[] items = null;
                // Any exception from the request or parsing ends the run without calling
                // deliverResults.
                String result = HttpClient.post(CommonHelper.sboxAutocompleteUrl, null, params);
                // The previous reply is cleared before parsing, even when the new reply turns out
                // empty.
                if(lastResult != null) {
                    lastResult.clear();
                }
                if(!TextUtils.isEmpty(result)) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(result.getBytes("UTF-8"));
                    lastResult = SuggestionResult.deserialize(new JsonReader(new InputStreamReader(stream, "UTF-8")));
                    SiteEntry[] entries = lastResult.result;
                    if (entries != null && entries.length > 0) {
                        items = new SuggestItem[entries.length];
                        int i = 0;
                        while (i < entries.length) {
                            SuggestItem item = null;
                            SiteEntry siteEntry = lastResult.result[i];
                            // A site with an empty or missing domain becomes a search item; one
                            // with a domain becomes a website item, both titled by the site's
                            // name.
                            String type = TextUtils.isEmpty(siteEntry.domain) ? "search" : "website";
                            item = new SuggestItem(lastResult.result[i].name, siteEntry.domain, type);
                            items[i] = item;
                            ++i;
                        }
                    }
                } else {
                    // An empty reply leaves items null, which deliverResults turns into an empty
                    // list.
                    lastResult = null;
                }
                deliverResults(prefix, requestTime, items);
            } catch(Exception e) {

            }
        }
    }

    @KeepAll
    public static class SuggestionResult {
        public String message;
        public String query;
        public int status;
        public SiteEntry[] result;

        private SuggestionResult(String message, String query, int status, SiteEntry[] result) {
            this.message = message;
            this.query = query;
            this.status = status;
            this.result = result;
        }
        /**
         * Resets to empty strings, status -1 and no sites.
         */
        public void clear() {
            this.message = "";
            this.query = "";
            this.status = -1;
            this.result = null;
        }

        /**
         * Reads one JSON object and keeps only its sites array; message, query and status are not
         * read and come back null, null and -1, and without a sites key result stays null.
         */
        public static SuggestionResult deserialize(JsonReader reader) throws IOException {
            SiteEntry[] result = null;
            reader.beginObject();
            while(reader.hasNext()) {
                String name = reader.nextName();
                if(name.equals("sites")) {
                    ArrayList lst = new ArrayList();
                    reader.beginArray();
                    while(reader.hasNext()) {
                        reader.beginObject();
                        String siteName = null;
                        String siteDomain = null;
                        // Unknown keys and null values inside a site are skipped.
                        while(reader.hasNext()) {
                            name = reader.nextName();
                            if(name.equals("name") && reader.peek() != JsonToken.NULL) {
                                siteName = reader.nextString();
                            }
                            else if(name.equals("domain") && reader.peek() != JsonToken.NULL) {
                                siteDomain = reader.nextString();
                            }
                            else {
                                reader.skipValue();
                            }
                        }

                        reader.endObject();
                        // Every site object yields an entry, even with name or domain missing.
                        // Example: {"sites":[{"name":"a","domain":null}]} gives one entry named a
                        // with a null domain, which becomes a search item.
                        lst.add(new SiteEntry(siteName, siteDomain));
                    }
                    reader.endArray();
                    result = (SiteEntry[])lst.toArray(new SiteEntry[lst.size()]);
                }
                else {
                    reader.skipValue();
                }
            }

            reader.endObject();
            return new SuggestionResult(null, null, -1, result);
        }
    }
}
