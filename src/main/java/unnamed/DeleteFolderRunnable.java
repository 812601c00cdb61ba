/*
 * Removes a folder's contents and then the folder row through the bookmark provider.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;

/**
 * Deletes a bookmark folder and the bookmarks in it; run on a worker thread.
 */
public final class DeleteFolderRunnable implements Runnable {
    public final long folderId;
    public final ContentResolver resolver;

    public DeleteFolderRunnable(long folderId, ContentResolver resolver) {
        this.folderId = folderId;
        this.resolver = resolver;
    }

    @Override
    public void run() {
        // Children go first, matched by their parent column, then the folder itself, by its id
        // appended to the URI.
        resolver.delete(BookmarkUris.Bookmarks.CONTENT_URI, "parent = ?",
                new String[]{String.valueOf(folderId)});
        resolver.delete(ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, folderId), null, null);
    }
}
