package unnamed;

import android.database.ContentObserver;

/*
 * Listens for change events from the ContentResolver and notifies the cache's
 * listeners that the data has gone stale.
 */
public final class ContentChangeObserver extends ContentObserver {

    /*
     * @param contentCache The ContentCache whose values are cleared and whose
     *     listeners are notified on change events.
     */
    public ContentChangeObserver(ContentCache contentCache) {
        // With a null Handler, onChange runs on whichever thread delivers the notification.
        super(null);
        cache = contentCache;
    }

    /**
     * Clears the cached values and bumps the version counter, then notifies
     * the cache's listeners.
     */
    @Override
    public final void onChange(boolean selfChange) {
        // Values are cleared and the version is bumped together under cache.lock.
        synchronized (cache.lock) {
            cache.values = null;
            VersionCounter.version.incrementAndGet();
        }

        // Listeners run under the cache monitor, a different lock from cache.lock, after that lock
        // is released.
        synchronized (cache) {
            for (ChangeListener listener : cache.listeners) {
                listener.onContentChanged();
            }
        }
    }

    public final ContentCache cache;
}
