/*
 * Static registry of listeners in a copy-on-write list, so listeners can be added or removed while
 * another thread iterates, and each iteration sees a snapshot.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners told on the main thread when a finished download gets its red "new" dot; the ids
 * with a dot are kept in the "download_reddot_id_list" preference.
 */
public final class RedDotManager {
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private RedDotManager() {
    }

    public interface Listener {
        void onRedDotAdded(int downloadId);
    }
}
