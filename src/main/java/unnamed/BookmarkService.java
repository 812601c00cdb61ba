/*
 * A lazily made singleton whose constructor starts load() on a thread pool. load reads the saved
 * mappings, loads the partner config, may set the home page, and stores the mapped list under the
 * service's lock. updateBookmark replaces a mapping, writes the file, patches the shown list in
 * place, then notifies. Both paths end in notifyChanged, which posts setChanged and
 * notifyObservers to the main thread, since Observable notifies only after setChanged.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.bookmark.partner.MergeUserOperationHelper;
import com.miui.org.chromium.chrome.browser.bookmark.partner.loader.FirebasePartnerConfigLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The partner bookmarks: loaded once in the background from the partner config
 * (FirebasePartnerConfigLoader) and shown with the user's own changes applied. The user can rename
 * a partner bookmark or hide it (an empty title); those changes are kept as title mappings in
 * PartnerRenameData.json (MergeUserOperationHelper). Observers hear every change on the main
 * thread. The partner's home page is applied with them.
 */
public final class BookmarkService extends Observable {
    private static final String RENAME_DATA_FILE = "PartnerRenameData.json";

    public static final class Holder {
        /**
         * Holder idiom: the service, and with it the background load, is created on first access
         * to Holder.INSTANCE.
         */
        public static final BookmarkService INSTANCE = new BookmarkService();
    }

    /** Set once the first load has finished, whatever its result. */
    public final AtomicBoolean loaded = new AtomicBoolean();
    /** The partner bookmarks to show; guarded by this service. */
    public List<BookmarkItem> bookmarks = new ArrayList<>();
    /**
     * Its operations field is filled by load(), or by updateBookmark if it is still null.
     */
    public final MergeUserOperationHelper operationHelper = new MergeUserOperationHelper();

    private BookmarkService() {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private void load() {
        try {
            // Mappings are read before the config, so applyMappings sees the user's renames.
            operationHelper.operations = readOperations();
            FirebasePartnerConfigLoader loader = new FirebasePartnerConfigLoader();
            if (loader.load()) {
                // The partner's home page becomes the home button's page unless the user has set one.
                SharedPreferences settings = PrefsHolder.Holder.INSTANCE.prefs;
                // contains() rather than an empty check: a stored homepage of any value, even an
                // empty one, is kept.
                if (!TextUtils.isEmpty(loader.getHomepage()) && !settings.contains("homepage")) {
                    settings.edit().putString("homepage", loader.getHomepage()).apply();
                }
                if (loader.getBookmarks() != null) {
                    // The mapped list is built outside the lock and only the reference swap is
                    // synchronized, so a reader holding the lock sees the old list or the new one,
                    // never a half-built one.
                    List<BookmarkItem> items = operationHelper.applyMappings(loader.getBookmarks());
                    synchronized (this) {
                        bookmarks = new ArrayList<>(items);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("BookmarkService", "partner bookmarks not loaded", e);
        } finally {
            // Runs in finally, so a failed load still ends with loaded set to true and one
            // notification, and bookmarks keeps its previous list.
            loaded.set(true);
            notifyChanged();
        }
    }

    private static MergeUserOperationHelper.UserOperationsSet readOperations() {
        File file = new File(Logger.appContext.getFilesDir(), RENAME_DATA_FILE);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                // A file that cannot be read or parsed is logged and treated like a missing one,
                // which gives an empty set.
                return MergeUserOperationHelper.parseUserOperations(Logger.readStream(in));
            } catch (Exception e) {
                Logger.error("BookmarkService", "rename data not read", e);
            }
        }
        return new MergeUserOperationHelper.UserOperationsSet();
    }

    /**
     * Shows the partner bookmark under a new title from now on; an empty title hides it. The
     * callback, if any, hears whether the change was saved. Does file work: call off the main
     * thread.
     */
    public void updateBookmark(BookmarkItem item, String title, BookmarkCallback callback) {
        boolean saved;
        // Keyed by the provider's title and url; folders use an empty url, so they match by title
        // alone. A null title is stored as empty, which hides the item.
        MergeUserOperationHelper.UserOperationData mapping = new MergeUserOperationHelper.UserOperationData(
                title == null ? "" : title, item.providerTitle, item.isFolder ? "" : item.url);
        synchronized (this) {
            if (operationHelper.operations == null) {
                operationHelper.operations = readOperations();
            }
            List<MergeUserOperationHelper.UserOperationData> mappings = operationHelper.operations.getMappings();
            Iterator<MergeUserOperationHelper.UserOperationData> old = mappings.iterator();
            while (old.hasNext()) {
                MergeUserOperationHelper.UserOperationData data = old.next();
                // Drops any older mapping for the same item, so each item keeps one mapping, and
                // the new one is added last.
                if (TextUtils.equals(data.getProviderTitle(), mapping.getProviderTitle())
                        && TextUtils.equals(data.getUrl(), mapping.getUrl())) {
                    old.remove();
                }
            }
            mappings.add(mapping);
            // The shown list is patched whatever saveToFile returns; saved only goes to the
            // callback.
            saved = operationHelper.saveToFile();
            Iterator<BookmarkItem> shown = bookmarks.iterator();
            while (shown.hasNext()) {
                BookmarkItem bookmark = shown.next();
                if (MergeUserOperationHelper.matchesRule(bookmark, mapping)) {
                    if (TextUtils.isEmpty(mapping.getMappedTitle())) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while the list is being walked.
                        shown.remove();
                    } else {
                        bookmark.title = mapping.getMappedTitle();
                    }
                }
            }
        }
        // Notified outside the lock; observers run later on the main thread.
        notifyChanged();
        if (callback != null) {
            // The callback runs on the caller's thread.
            callback.onResult(saved);
        }
    }

    /** Removes the partner bookmark from the list by mapping it to mappedTitle, "" to hide it. */
    public void deleteItem(BookmarkItem item, String mappedTitle, BookmarkCallback callback) {
        // Same as updateBookmark. With an empty mappedTitle, the item leaves bookmarks and the
        // hide is saved.
        updateBookmark(item, mappedTitle, callback);
    }

    private void notifyChanged() {
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers();
            }
        });
    }
}
