/*
 * Three callbacks with no arguments, so a listener gets no error details on failure.
 */
package unnamed;

/**
 * Told on the main thread how a bookmark sync (BookmarkSyncManager) goes.
 */
public interface SyncListener {
    void onSyncStarted();

    void onSyncCompleted();

    void onSyncFailed();
}
