package unnamed;

import android.net.Uri;

/**
 * The omnibox's history as SuggestionAdapter lists it for an empty input: the searches and sites
 * kept in the local search history (SearchHistoryContract).
 */
public final class HistoryContract {
    public static final Uri CONTENT_URI = SearchHistoryContract.CONTENT_URI;

    private HistoryContract() {
    }
}
