/*
 * Task that deletes, through the content resolver, the search-history rows of type "website" whose
 * title equals the given url.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Deletes the omnibox's search-history entries for a site whose address was removed from the
 * browsing history: website rows keep the address opened as their title.
 */
public final class RemoveSearchHistoryTask implements Runnable {
    public final Context context;
    public final String url;

    public RemoveSearchHistoryTask(Activity activity, String url) {
        // Only the application context is kept, so the task holds no reference to the activity
        // while it waits to run.
        this.context = activity.getApplicationContext();
        this.url = url;
    }

    @Override
    public void run() {
        // The url is bound as a selection argument rather than spliced into the where clause, so
        // quotes in it cannot change the query.
        context.getContentResolver().delete(SearchHistoryContract.CONTENT_URI,
                SearchHistoryContract.TYPE + " = ? AND " + SearchHistoryContract.TITLE + " = ?",
                new String[]{"website", url});
    }
}
