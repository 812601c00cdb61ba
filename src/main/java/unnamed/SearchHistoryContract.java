/*
 * Names the content URI and the columns shared by the writers and readers of the search history,
 * so inserts and queries agree on one table path and one column set.
 */
package unnamed;

import android.net.Uri;

/**
 * Contract of the local search history (SearchHistoryDataProvider.Provider): what was searched or
 * which site was opened from the omnibox, and when.
 */
public final class SearchHistoryContract {
    public static final String AUTHORITY = "com.android.browser.searchhistory";
    /**
     * Points to the search_history table under AUTHORITY; queries pass PROJECTION to get the
     * columns in their fixed order.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/search_history");

    /** The text typed, or the site's domain for a website row. */
    public static final String INPUT = "input";
    /** The text searched, or the address opened for a website row. */
    public static final String TITLE = "title";
    /** When the entry was last used, in milliseconds. */
    public static final String LAST_TIME = "last_time";
    /** "search" or "website". */
    public static final String TYPE = "type";

    /** Columns in the order readers use: _id, input, title, last_time, type. */
    public static final String[] PROJECTION = {"_id", INPUT, TITLE, LAST_TIME, TYPE};

    /**
     * The private constructor means no instance is ever made; only the constants are used.
     */
    private SearchHistoryContract() {
    }
}
