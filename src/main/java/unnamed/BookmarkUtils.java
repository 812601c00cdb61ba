/*
 * Gathers static bookmark operations that go straight to the bookmarks provider through a
 * ContentResolver. Look-ups match non-folder rows by exact url. Adding and removing post a
 * FavoriteListener event to the main thread only after the provider reports a row stored or
 * deleted. deleteBookmark moves removal onto the thread pool and observe moves look-ups onto the
 * io scheduler; the other provider calls run on the caller's thread. The address helpers and the
 * background drawables do not touch the provider.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.util.Patterns;

import com.miui.org.chromium.chrome.browser.bookmark.AddQuickLinkOrBookmarkActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Bookmark helpers over the bookmarks provider (BookmarkUris): look-ups, adding, removing and
 * editing, address clean-up for the add screens, and the favicon backgrounds of the lists. Adding
 * and removing tell the FavoriteListener.
 */
public final class BookmarkUtils {
    /** Addresses that start with one of these are complete as typed. */
    public static final String[] urlPrefixes = {"http://", "https://", "file://", "about:",
            "javascript:", "data:", "content://", "mi-native://"};

    private BookmarkUtils() {
    }

    /** Whether the address is bookmarked in any folder. Queries the provider: not on the main thread. */
    public static boolean isBookmarkExisted(Context context, String url) {
        // A null or empty url returns false without a query.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Cursor cursor = context.getContentResolver().query(BookmarkUris.Bookmarks.CONTENT_URI,
                new String[]{"_id"}, "url = ? AND folder = 0", new String[]{url}, null);
        // A null cursor means the provider gave no answer; it counts as not bookmarked.
        if (cursor == null) {
            return false;
        }
        try {
            // Any matching row counts, so a url bookmarked in two folders is still true.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same result as isBookmarkExisted.
     */
    public static boolean isBookmarkExists(Context context, String url) {
        return isBookmarkExisted(context, url);
    }

    /** Adds a bookmark to the folder parentId; true when it was stored. */
    public static boolean addBookmark(Context context, String url, String title, long parentId) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        // folder 0 marks a bookmark row, which is what the folder = 0 filter of the look-ups
        // matches.
        values.put("folder", 0);
        values.put("parent", parentId);
        // A null URI from insert means nothing was stored, and no event is sent.
        if (context.getContentResolver().insert(BookmarkUris.Bookmarks.CONTENT_URI, values) == null) {
            return false;
        }
        notifyFavorite(url, true);
        return true;
    }

    /** Deletes the bookmark row id, whose address is url. */
    public static void removeBookmark(ContentResolver resolver, String url, long id) {
        // Deletes by row id through the item URI; the url is used only for the event, which is
        // sent only when at least one row was deleted.
        if (resolver.delete(ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, id), null, null) > 0) {
            notifyFavorite(url, false);
        }
    }

    /** Deletes a bookmark or a folder with its bookmarks, on a worker thread. */
    public static void deleteBookmark(Activity activity, final BookmarkItem item) {
        final ContentResolver resolver = activity.getContentResolver();
        // Folders go to DeleteFolderRunnable with the folder's id; single bookmarks go through
        // removeBookmark so that the removal event is sent.
        ThreadPools.execute(item.isFolder ? new DeleteFolderRunnable(item.id, resolver) : new Runnable() {
            @Override
            public void run() {
                removeBookmark(resolver, item.url, item.id);
            }
        });
    }

    /**
     * Opens the edit screen for the bookmark of the address of history row info.id; does nothing
     * when that address is no longer bookmarked.
     */
    public static void editBookmark(Activity activity, BookmarkInfo info) {
        ContentResolver resolver = activity.getContentResolver();
        String url = null;
        // info.id is a history row id, not a bookmark id: the url is read from history first, then
        // the bookmark is found by that url.
        Cursor history = resolver.query(ContentUris.withAppendedId(BookmarkUris.History.CONTENT_URI, info.id),
                new String[]{"url"}, null, null, null);
        if (history != null) {
            try {
                if (history.moveToFirst()) {
                    url = history.getString(0);
                }
            } finally {
                history.close();
            }
        }
        // No history row, or a null cursor, ends here without opening anything.
        if (url == null) {
            return;
        }
        Cursor bookmark = resolver.query(BookmarkUris.Bookmarks.CONTENT_URI,
                new String[]{"_id", "title", "parent"}, "url = ? AND folder = 0", new String[]{url}, null);
        if (bookmark == null) {
            return;
        }
        try {
            // When the url is bookmarked more than once, only the first matching row is edited.
            if (bookmark.moveToFirst()) {
                Intent intent = new Intent(activity, AddQuickLinkOrBookmarkActivity.class);
                // Passes the row id, address, title and parent folder of the bookmark as extras.
                intent.putExtra("only_show_bookmark_part", true);
                intent.putExtra("bookmark_id", bookmark.getLong(0));
                intent.putExtra("url", url);
                intent.putExtra("title", bookmark.getString(1));
                intent.putExtra("bookmark_group_id", bookmark.getLong(2));
                activity.startActivity(intent);
            }
        } finally {
            bookmark.close();
        }
    }

    /**
     * The typed address as a full URL: kept when it starts with a known prefix, given "http://"
     * when it is a web address without a scheme, otherwise null.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        if (url.isEmpty()) {
            return null;
        }
        // Only this lower-cased copy is compared; the address returned keeps the case as typed.
        String lower = url.toLowerCase();
        for (String prefix : urlPrefixes) {
            if (lower.startsWith(prefix)) {
                return url;
            }
        }
        return Patterns.WEB_URL.matcher(url).matches() ? "http://" + url : null;
    }

    /**
     * Same result as normalizeUrl.
     */
    public static String sanitizeUrl(String url) {
        return normalizeUrl(url);
    }

    /**
     * Whether each address the subject gives is bookmarked, looked up on the io scheduler and
     * delivered on the main thread.
     */
    public static Observable<Boolean> observe(Context context, Observable<String> urls) {
        // The application context is held so a long-lived stream does not keep the caller's
        // activity.
        final Context appContext = context.getApplicationContext();
        // The provider query runs after the switch to io, and each answer is switched back to the
        // main thread for subscribers.
        return urls.observeOn(Schedulers.io()).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String url) {
                return isBookmarkExisted(appContext, url);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /** Rounded light background drawn behind favicons in the lists. */
    public static PaintDrawable createIconBackground(Context context) {
        PaintDrawable drawable = new PaintDrawable(0xFFF2F2F2);
        // 4 dp converted to pixels, e.g. 12 px at density 3.
        drawable.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    /**
     * Same look as createIconBackground, with a new drawable on each call.
     */
    public static PaintDrawable createFaviconBackground(Activity activity) {
        return createIconBackground(activity);
    }

    /**
     * Same look as createIconBackground, with a new drawable on each call.
     */
    public static PaintDrawable createBackground(Activity activity) {
        return createIconBackground(activity);
    }

    /**
     * Posts to the main thread, so listeners are called there whichever thread added or removed
     * the bookmark.
     */
    private static void notifyFavorite(final String url, final boolean added) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                FavoriteListener listener = ListenerRegistry.get(FavoriteListener.class);
                // With no FavoriteListener registered, the event is dropped.
                if (listener == null) {
                    return;
                }
                if (added) {
                    listener.onFavoriteAdded(url);
                } else {
                    listener.onFavoriteRemoved(url);
                }
            }
        });
    }
}
