/*
 * Content provider for the downloads table, built on one process-wide DownloadDbHelper. URIs
 * naming the table match code 1, and those ending in a numeric id match code 2. For code 2, where
 * and whereArgs add an _id condition to the caller's selection. Writes that change rows pass
 * CONTENT_URI to queueNotification, and query cursors watch that same URI, so any change reaches
 * every open cursor.
 */
package miui.globalbrowser.download2;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import miui.globalbrowser.common_business.provider.SQLiteContentProvider;

import unnamed.DownloadContract;
import unnamed.DownloadDbHelper;

/**
 * Serves the downloads table at DownloadContract.CONTENT_URI (and CONTENT_URI/&lt;id&gt; for one
 * row) to DownloadDatabase and the download service.
 */
public final class DownloadProvider extends SQLiteContentProvider {
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(DownloadContract.AUTHORITY, DownloadContract.TABLE, 1);
        // The # wildcard matches only numeric segments, so a non-numeric id is not treated as a
        // single row.
        MATCHER.addURI(DownloadContract.AUTHORITY, DownloadContract.TABLE + "/#", 2);
    }

    @Override
    public final SQLiteOpenHelper createDbHelper(Context context) {
        // Locked on the helper class so that providers created at the same time share one helper
        // instead of making two.
        synchronized (DownloadDbHelper.class) {
            if (DownloadDbHelper.instance == null) {
                DownloadDbHelper.instance = new DownloadDbHelper(context);
            }
            return DownloadDbHelper.instance;
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = dbHelper.getReadableDatabase().query(DownloadContract.TABLE, projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        // Watches the table URI even for single-row queries, matching the URI that the writes
        // notify.
        cursor.setNotificationUri(getContext().getContentResolver(), DownloadContract.CONTENT_URI);
        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        // Any URI that is not a single row, including unmatched ones, reports the directory type.
        return MATCHER.match(uri) == 2 ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
    }

    @Override
    public final Uri insertInternal(Uri uri, ContentValues values, boolean notify) {
        long id = db.insert(DownloadContract.TABLE, null, values);
        // A failed insert returns null and sends no notification.
        if (id < 0) {
            return null;
        }
        queueNotification(DownloadContract.CONTENT_URI);
        return ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
    }

    @Override
    public final int updateInternal(Uri uri, ContentValues values, String selection, String[] selectionArgs, boolean notify) {
        int count = db.update(DownloadContract.TABLE, values, where(uri, selection),
                whereArgs(uri, selectionArgs));
        // Sends no notification when nothing matched, so observers are not refreshed for nothing.
        if (count > 0) {
            queueNotification(DownloadContract.CONTENT_URI);
        }
        return count;
    }

    @Override
    public final int deleteInternal(Uri uri, String selection, String[] selectionArgs, boolean notify) {
        int count = db.delete(DownloadContract.TABLE, where(uri, selection),
                whereArgs(uri, selectionArgs));
        if (count > 0) {
            queueNotification(DownloadContract.CONTENT_URI);
        }
        return count;
    }

    /** The selection, narrowed to the row of a CONTENT_URI/&lt;id&gt; URI. */
    private static String where(Uri uri, String selection) {
        if (MATCHER.match(uri) != 2) {
            return selection;
        }
        // For example, selection "status = ?" on CONTENT_URI/7 becomes "(status = ?) AND _id = ?".
        // The parentheses stop an OR in the caller's selection from escaping the id check.
        return selection == null || selection.isEmpty() ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != 2) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, n);
        }
        // The id goes last to match the trailing placeholder: args {"2"} with CONTENT_URI/7 become
        // {"2", "7"}.
        args[n] = uri.getLastPathSegment();
        return args;
    }
}
