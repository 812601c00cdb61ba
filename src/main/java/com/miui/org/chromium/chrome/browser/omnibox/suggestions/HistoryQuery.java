package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

/**
 * How SuggestionAdapter reads the omnibox history (HistoryContract) for an empty input.
 */
public final class HistoryQuery {
    /** Rows shown at most. */
    public static final String STARTUP_HISTORY_LIMIT = "10";

    /**
     * Columns in the order the adapter reads them: 0 title, 1 subtitle, 2 icon, 3 type, 4 doc type,
     * 5 ads info, 6 link, 7 payload. A website row shows its site and links to the address opened;
     * a search row shows the text searched. Search history has no icon, doc type, ads or payload.
     */
    public static final class Columns {
        public static final String[] PROJECTION = {"input", "title", "NULL", "type", "NULL", "NULL",
                "title", "NULL"};
    }

    private HistoryQuery() {
    }
}
