/*
 * Static bookkeeping for the "new" marks of finished downloads. The marked ids are kept as strings
 * in a string set in AppPrefs.prefs. markViewed and markAllViewed both remove ids through
 * removeRecords and then tell every page in pageRegistry on the main thread. deleteByIds removes
 * stored ids without telling any page.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the "new" (red dot) marks of finished downloads, stored as ids in the
 * "download_reddot_id_list" preference, and tells the registered pages when marks go away.
 */
public final class DownloadPageManager {
    public static final String KEY_NEW_IDS = "download_reddot_id_list";
    /** Pages on screen; they add themselves when their view exists and remove themselves after. */
    public static final CopyOnWriteArrayList<PageManagerListener> pageRegistry = new CopyOnWriteArrayList<>();

    private DownloadPageManager() {
    }

    /** A page that shows "new" marks. */
    public interface PageManagerListener {
        void showNewTag(int downloadId);

        void hideNewTags(Integer[] downloadIds);
    }

    /** Takes the mark off every download. */
    public static void markAllViewed() {
        // A null or empty set means nothing is marked, so no page needs telling.
        Set<String> ids = AppPrefs.prefs.getStringSet(KEY_NEW_IDS, null);
        if (ids == null || ids.isEmpty()) {
            return;
        }
        // Sized to the set, and every stored id fills one slot, so no slot stays null.
        Integer[] all = new Integer[ids.size()];
        int i = 0;
        for (String id : ids) {
            try {
                all[i++] = Integer.valueOf(id);
            } catch (NumberFormatException e) {
                // An id that is not a number becomes -1; removeRecords then looks for "-1", so an
                // entry like "abc" stays stored while pages are told to hide id -1.
                all[i++] = -1;
            }
        }
        markViewed(all);
    }

    /** Takes the marks off these downloads and off the pages showing them. */
    public static void markViewed(final Integer[] downloadIds) {
        // The stored ids are removed first, on the calling thread; the pages are told afterwards,
        // on the main thread, which may be later.
        removeRecords(downloadIds);
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // CopyOnWriteArrayList iterates over a snapshot, so a page may add or remove
                // itself during this loop without an exception.
                for (PageManagerListener page : pageRegistry) {
                    page.hideNewTags(downloadIds);
                }
            }
        });
    }

    /** Drops the marks of downloads that were deleted. */
    public static void deleteByIds(Integer[] downloadIds) {
        // Unlike markViewed, no page is told; the pages showing deleted downloads must update
        // themselves.
        removeRecords(downloadIds);
    }

    /** Removes the ids from the stored set of marked downloads. */
    public static void removeRecords(Integer[] downloadIds) {
        // Null or empty input returns before the lock is taken or the preferences are read.
        if (downloadIds == null || downloadIds.length == 0) {
            return;
        }
        // The read and the write happen under one lock on RedDotManager.class, so two removals
        // through here cannot overwrite each other's changes.
        synchronized (RedDotManager.class) {
            Set<String> stored = AppPrefs.prefs.getStringSet(KEY_NEW_IDS, null);
            if (stored == null || stored.isEmpty()) {
                return;
            }
            // Android forbids changing the set that getStringSet returns, so changes go to a copy
            // that is then stored in its place.
            HashSet<String> ids = new HashSet<>(stored);
            boolean changed = false;
            for (Integer id : Arrays.asList(downloadIds)) {
                // A null id is skipped, and changed stays true once any remove succeeds; with
                // stored {"3","7"} and ids [7, 9], only "7" goes and changed is true.
                changed |= id != null && ids.remove(String.valueOf(id));
            }
            // Nothing is written when no id matched; apply() saves in the background.
            if (changed) {
                AppPrefs.prefs.edit().putStringSet(KEY_NEW_IDS, ids).apply();
            }
        }
    }
}
