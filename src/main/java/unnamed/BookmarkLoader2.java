/*
 * Loads bookmark rows from the bookmarks content URI through CursorLoader, sorted folders first,
 * then by position and id, all descending. When the loader id is 100, loadInBackground turns the
 * provider rows into BookmarkItem objects and waits for the shared BookmarkService singleton to
 * finish loading. It then drops service entries whose url matches a provider row and returns a
 * MatrixCursor with the service entries ahead of the provider ones. The constructors register the
 * loader as an Observer of that service and onReset unregisters it, so any service notification in
 * between triggers a reload.
 */
package unnamed;

import android.content.Context;
import android.content.CursorLoader;
import android.database.CrossProcessCursorWrapper;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Loads bookmarks; with loader id 100 the bookmark service's entries are merged in.
 */
public final class BookmarkLoader2 extends CursorLoader implements Observer {

    /**
     * Column order is fixed: readBookmark reads indexes 0 to 11 in exactly this order, so
     * reordering or inserting columns changes what each field receives.
     */
    public static final String[] PROJECTION =
            new String[] {"_id", "url", "title", "favicon", "thumbnail", "touch_icon", "folder",
                    "position", "parent", "type", "account_type", "modified"};

    /**
     * Appended to every URI passed through setUri; the constructors pass null for both instead of
     * reading these fields.
     */
    public String mAccountType = null;
    public String mAccountName = null;

    public BookmarkLoader2(
            Context context) {
        super(context, appendAccountParams(BookmarkUris.Bookmarks.CONTENT_URI,
                        null, null), PROJECTION, null, null,
                "folder DESC, position DESC, _id DESC");
        BookmarkService.Holder.INSTANCE.addObserver(this);
    }

    /**
     * Same query as the other constructor, but only rows with folder = 1 are selected.
     */
    public BookmarkLoader2(Context context, int variant) {
        super(context, appendAccountParams(BookmarkUris.Bookmarks.CONTENT_URI,
                        null, null), PROJECTION, "folder = 1", null,
                "folder DESC, position DESC, _id DESC");
        BookmarkService.Holder.INSTANCE.addObserver(this);
    }

    /**
     * Adds acct_type and acct_name query parameters to the given URI and returns the rebuilt URI.
     */
    public static Uri appendAccountParams(Uri uri, String str, String str2) {
        return uri.buildUpon().appendQueryParameter("acct_type", str).appendQueryParameter(
                "acct_name", str2).build();
    }

    /**
     * Reads only the cursor's current row and does not move it. The optional partner columns fall
     * back when absent: isPartner becomes false and providerTitle copies title.
     */
    public static BookmarkItem readBookmark(Cursor cursor) {
        BookmarkItem bookmarkItem = new BookmarkItem();
        bookmarkItem.id = cursor.getLong(0);
        bookmarkItem.url = cursor.getString(1);
        bookmarkItem.title = cursor.getString(2);
        bookmarkItem.favicon = cursor.getBlob(3);
        bookmarkItem.thumbnail = cursor.getBlob(4);
        bookmarkItem.touchIcon = cursor.getBlob(5);
        boolean z = false;
        if (cursor.getInt(6) == 1) {
            z = true;
        }
        bookmarkItem.isFolder = z;
        bookmarkItem.position = cursor.getLong(7);
        bookmarkItem.parentId = cursor.getLong(8);
        bookmarkItem.type = cursor.getInt(9);
        bookmarkItem.accountType = cursor.getInt(10);
        bookmarkItem.modified = cursor.getLong(11);
        // getColumnIndex returns -1 when the column is missing, as it is for rows from the plain
        // provider projection.
        int columnIndex = cursor.getColumnIndex("partner");
        if (columnIndex != -1) {
            bookmarkItem.isPartner = cursor.getInt(columnIndex) == 1;
        } else {
            bookmarkItem.isPartner = false;
        }
        int columnIndex2 = cursor.getColumnIndex("partner_title");
        if (columnIndex2 != -1) {
            bookmarkItem.providerTitle = cursor.getString(columnIndex2);
        } else {
            bookmarkItem.providerTitle = bookmarkItem.title;
        }
        return bookmarkItem;
    }

    /**
     * Every URI set here has the current account fields appended, so set mAccountType and
     * mAccountName before calling this.
     */
    @Override
    public void setUri(Uri uri) {
        super.setUri(appendAccountParams(uri, mAccountType, mAccountName));
    }

    @Override
    public void onReset() {
        super.onReset();
        // Stops service notifications once the loader is reset; the constructors are the only
        // place the loader registers.
        BookmarkService.Holder.INSTANCE.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object obj) {
        // Any change the service announces marks the loader's content as changed, whatever the
        // argument.
        onContentChanged();
    }

    @Override
    public Cursor loadInBackground() {
        // Only the loader with id 100 merges service bookmarks; every other id returns the
        // provider cursor unchanged.
        if (getId() == 100) {
            Cursor loadInBackground = super.loadInBackground();
            ArrayList<BookmarkItem> arrayList = new ArrayList<>();
            // A null provider cursor leaves the list empty, so the result holds only service
            // entries.
            if (loadInBackground != null) {
                while (loadInBackground.moveToNext()) {
                    arrayList.add(readBookmark(loadInBackground));
                }
            }
            // Wait until the bookmark service has finished loading.
            while (true) {
                if (BookmarkService.Holder.INSTANCE.loaded.get()) {
                    break;
                }
                // Polls every 200 ms on the background thread with no timeout; the load finishes
                // only after the service sets loaded.
                SystemClock.sleep(200);
            }
            List<BookmarkItem> serviceBookmarks = BookmarkService.Holder.INSTANCE.bookmarks;
            ArrayList<BookmarkItem> arrayList2 = new ArrayList<>();
            if (serviceBookmarks != null && serviceBookmarks.size() > 0) {
                // For each service entry, the provider list is scanned and the entry is removed
                // from the service's own list object on the first equal url. Two null urls also
                // count as equal. Example: service [a, b] and provider [b, c] leave the service
                // list as [a] and give the merged order a, b, c.
                if (arrayList.size() > 0) {
                    Iterator<BookmarkItem> it = serviceBookmarks.iterator();
                    while (it.hasNext()) {
                        BookmarkItem next = it.next();
                        Iterator<BookmarkItem> it2 = arrayList.iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                if (TextUtils.equals(it2.next().url, next.url)) {
                                    it.remove();
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
                // Checked again because the removals above may have emptied the list.
                if (serviceBookmarks.size() > 0) {
                    arrayList2.addAll(serviceBookmarks);
                }
            }
            if (arrayList.size() > 0) {
                arrayList2.addAll(arrayList);
            }
            // Adds partner and partner_title to the provider columns, so readBookmark can read the
            // merged rows back with their partner data.
            String[] strArr =
                    {"_id", "url", "title", "favicon", "thumbnail", "touch_icon", "folder",
                            "position", "parent", "type", "account_type", "modified", "partner",
                            "partner_title"};
            MatrixCursor matrixCursor = new MatrixCursor(strArr, arrayList2.size());
            for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                BookmarkItem bookmarkItem = arrayList2.get(i2);
                // Booleans are stored as 1 or 0, matching the == 1 checks in readBookmark.
                matrixCursor.addRow(new Object[] {Long.valueOf(bookmarkItem.id), bookmarkItem.url,
                        bookmarkItem.title, bookmarkItem.favicon, bookmarkItem.thumbnail,
                        bookmarkItem.touchIcon, Integer.valueOf(bookmarkItem.isFolder ? 1 : 0), Long.valueOf(bookmarkItem.position),
                        Long.valueOf(bookmarkItem.parentId), Integer.valueOf(bookmarkItem.type),
                        Integer.valueOf(bookmarkItem.accountType), Long.valueOf(bookmarkItem.modified),
                        Integer.valueOf(bookmarkItem.isPartner ? 1 : 0), bookmarkItem.providerTitle});
            }
            // If counting the rows fails, the merged cursor is closed before the exception is
            // rethrown, so it is not left open.
            try {
                matrixCursor.getCount();
            } catch (RuntimeException e) {
                matrixCursor.close();
                throw e;
            }
            // The provider cursor travels with the result only so that closing the result also
            // closes it.
            return new CombinedCursor(loadInBackground, matrixCursor);
        } else {
            return super.loadInBackground();
        }
    }

    /**
     * Wraps the merged cursor and also closes the original cursor.
     */
    public final class CombinedCursor extends CrossProcessCursorWrapper {
        /**
         * Its rows were already copied into the wrapped MatrixCursor; it is kept only so close can
         * release it.
         */
        public final Cursor mBaseCursor;

        public CombinedCursor(Cursor cursor, MatrixCursor matrixCursor) {
            super(matrixCursor);
            mBaseCursor = cursor;
        }

        @Override
        public void close() {
            // Closes the wrapped MatrixCursor first. Any Throwable from closing the base cursor is
            // printed and swallowed, so this close never throws from that step.
            super.close();
            try {
                mBaseCursor.close();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        @Override
        public final void finalize() throws Throwable {
            try {
                close();
            } finally {
                super.finalize();
            }
        }
    }
}
