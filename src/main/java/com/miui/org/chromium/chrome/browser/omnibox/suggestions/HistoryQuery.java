/*
 * Holds the row limit and the column projection that SuggestionAdapter uses to read recent visits
 * from the browsing history.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

/**
 * How SuggestionAdapter reads the browsing history (HistoryContract) for an empty input.
 */
public final class HistoryQuery {
    /** Visits shown at most. */
    public static final String STARTUP_HISTORY_LIMIT = "10";

    /**
     * Columns in the order the adapter reads them: 0 title, 1 subtitle, 2 icon, 3 type, 4 doc type,
     * 5 ads info, 6 link, 7 payload. A visit is a website row: its title (the address when it has
     * none) over its address, linking to the address; it has no icon, doc type, ads or payload.
     */
    public static final class Columns {
        /**
         * A visit whose title is NULL and whose url is u gives title u, subtitle u and link u. The
         * quoted 'website' is the same literal in every row.
         */
        public static final String[] PROJECTION = {"COALESCE(title, url)", "url", "NULL", "'website'",
                "NULL", "NULL", "url", "NULL"};
    }

    private HistoryQuery() {
    }
}
