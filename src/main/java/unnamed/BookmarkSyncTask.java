/*
 * Runs one bookmark sync through the manager's syncer. A SyncException is logged under the
 * BookmarkSyncManager tag instead of propagating to whatever thread or executor runs the task.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.bookmark.sync.SyncException;

public final class BookmarkSyncTask implements Runnable {
    public final BookmarkSyncManager syncManager;

    public BookmarkSyncTask(BookmarkSyncManager bookmarkSyncManager) {
        this.syncManager = bookmarkSyncManager;
    }

    @Override
    public final void run() {
        try {
            this.syncManager.syncer.sync();
        } catch (SyncException e) {
            Logger.log("BookmarkSyncManager", e.toString());
        }
    }
}
