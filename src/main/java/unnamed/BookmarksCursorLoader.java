/*
 * CursorLoader runs this fixed query in the background; the selection folder = 0 keeps folder rows
 * out and the sort is by the created column.
 */
package unnamed;

import android.content.Context;
import android.content.CursorLoader;

/**
 * Loads every bookmark (not the folders) for the omnibox's bookmark suggestions, newest first:
 * _id, title, url, favicon.
 */
public final class BookmarksCursorLoader extends CursorLoader {
    public BookmarksCursorLoader(Context context) {
        super(context, BookmarkUris.Bookmarks.CONTENT_URI, new String[]{"_id", "title", "url", "favicon"},
                "folder = 0", null, "created DESC");
    }
}
