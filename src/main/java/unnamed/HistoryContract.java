/*
 * Holds only the history content URI, taken from BookmarkUris.History, for code that queries that
 * table; it cannot be instantiated.
 */
package unnamed;

import android.net.Uri;

/**
 * The browsing history as the omnibox reads it: SuggestionAdapter lists the latest visits for an
 * empty input (columns in HistoryQuery), and can delete one visit or all of them.
 */
public final class HistoryContract {
    public static final Uri CONTENT_URI = BookmarkUris.History.CONTENT_URI;

    private HistoryContract() {
    }
}
