/*
 * Runnable that starts a bookmark sync through the BookmarkSyncManager singleton; run never reads
 * the stored owner context.
 */
package unnamed;

/**
 * Run by ChangeObserver after enough local changes, once it has checked that incognito tabs are not
 * showing, that app data may be synced and that an account is signed in: syncs the bookmarks with
 * the account (a sync already running is left to finish).
 */
public final class RefreshTask implements Runnable {
    public final HomepageContext owner;

    public RefreshTask(HomepageContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BookmarkSyncManager.Holder.INSTANCE.startSync();
    }
}
