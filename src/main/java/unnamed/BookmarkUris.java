/*
 * Builds every provider URI from one authority, so the tables share the same content scheme and
 * host; callers append a row id with ContentUris to reach a single row or folder.
 */
package unnamed;

import android.net.Uri;

/**
 * Contract of the browser's bookmarks and history provider (BrowserProvider2).
 *
 * Bookmarks: _id, title, url, folder (1 for a folder), parent, position (lists show the highest
 * first), favicon, thumbnail, touch_icon, type, account_type, created, modified. Row
 * ROOT_FOLDER_ID is the root folder; a query of the table without a selection lists what the
 * root holds, and a query of a folder's URI (table URI plus id) lists what that folder holds.
 *
 * History: _id, title, url, date (last visit, ms), created, visits, favicon; queries also give
 * bookmark (1 when the url is bookmarked) and history_id (the row's _id, for deleting it).
 */
public final class BookmarkUris {
    public static final String AUTHORITY = "com.miui.browser.lite";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    /**
     * The parent given to bookmarks that BookmarkSyncManager pulls from the server.
     */
    public static final long ROOT_FOLDER_ID = 1;

    public static final class Bookmarks {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "bookmarks");
    }

    public static final class History {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "history");
    }

    /** The history rows that were visited at least once. */
    public static final class Visited {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "visited");
    }

    /**
     * Holds only constants, so it is never instantiated.
     */
    private BookmarkUris() {
    }
}
