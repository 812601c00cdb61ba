/*
 * Holds the single app-wide sync state, built on first use of Holder from Logger.appContext; only
 * the application context is stored, so the held context is not tied to an activity.
 */
package unnamed;

import android.content.Context;

/**
 * The sync state of the app: its context and the history sync client.
 */
public final class BookmarkSyncModel {
    public static final class Holder {
        public static final BookmarkSyncModel INSTANCE = new BookmarkSyncModel(Logger.appContext);
    }

    public final Context context;
    public final HistorySyncClient historySync;

    private BookmarkSyncModel(Context context) {
        this.context = context.getApplicationContext();
        this.historySync = new HistorySyncClient(this.context);
    }
}
