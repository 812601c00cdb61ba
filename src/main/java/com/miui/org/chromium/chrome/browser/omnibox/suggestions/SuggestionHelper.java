/*
 * Writes one row of the local search history through the content resolver, away from the calling
 * thread. A row with the same input and type gets a new title and time; otherwise a new row is
 * inserted. The class has only the static record method and is never instantiated.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import unnamed.SearchHistoryContract;
import unnamed.ThreadPools;

/**
 * Records searches and opened sites in the local search history.
 */
public final class SuggestionHelper {
    /** The search history table. */
    public static final String name = "search_history";

    private SuggestionHelper() {
    }

    /**
     * Stores an entry on the database thread: input and type identify it, so using the same input
     * again only refreshes its title and time. An empty input is not recorded.
     */
    public static void record(Context context, final String input, final String type, final String title) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        // The application context's resolver is captured, so the queued task does not keep the
        // caller's context alive.
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        ThreadPools.executeOnDbThread(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put(SearchHistoryContract.TITLE, title);
                // The time is read when the task runs on the database thread, not when record was
                // called.
                values.put(SearchHistoryContract.LAST_TIME, System.currentTimeMillis());
                String where = SearchHistoryContract.INPUT + " = ? AND " + SearchHistoryContract.TYPE + " = ?";
                // update returns how many rows matched, and only when none did are input and type
                // added and the row inserted. For example, recording "cats" with the same type
                // twice inserts once, then only replaces title and time.
                if (resolver.update(SearchHistoryContract.CONTENT_URI, values, where, new String[]{input, type}) == 0) {
                    values.put(SearchHistoryContract.INPUT, input);
                    values.put(SearchHistoryContract.TYPE, type);
                    resolver.insert(SearchHistoryContract.CONTENT_URI, values);
                }
            }
        });
    }
}
