/*
 * A Runnable that deletes all rows of the search history provider, matching every row with a null
 * selection.
 */
package unnamed;

import android.content.Context;

/**
 * Deletes every entry of the omnibox's search history; run on the database thread when the
 * browsing history is cleared.
 */
public final class ClearSearchHistoryTask implements Runnable {
    public final Context context;

    public ClearSearchHistoryTask(Context context) {
        // Keeps the application context, so a queued task holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        context.getContentResolver().delete(SearchHistoryContract.CONTENT_URI, null, null);
    }
}
