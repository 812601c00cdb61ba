/*
 * Serves the single SQLite table news_flow_item to other components through one content URI, the
 * authority plus the path "news". Query, insert, delete and update each pass the URI through
 * checkUri, open the database from dbHelper, run the operation and use the resolver cached in
 * onCreate to notify observers. Query results are registered for change notification, so the
 * notifications sent by the write methods let open cursors refresh.
 */
package miui.globalbrowser.news.data.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Objects;

import unnamed.Analytics;
import unnamed.LogTag;
import unnamed.NewsFlowDbHelper;

public class NewsFlowProvider extends ContentProvider {
    public NewsFlowDbHelper dbHelper;
    public ContentResolver resolver = null;

    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.mi.globalbrowser.lite.newsflow", "news", 1);
    }

    @Override
    public final boolean onCreate() {
        // The resolver is cached here because query, insert, delete and update all use it to
        // notify observers.
        resolver = getContext().getContentResolver();
        Context context = getContext();
        // A helper that is already assigned to the public field is kept, and a new one is built
        // only when the field is null.
        if (dbHelper == null) {
            dbHelper = new NewsFlowDbHelper(context);
        }
        return true;
    }

    @Override
    public final void shutdown() {
        super.shutdown();
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkUri(uri);
        Objects.toString(uri);
        String tag = LogTag.TAG;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        // Selection, arguments and sort order go to SQLite unchanged, with no grouping or having
        // clause, so a null selection returns every row.
        cursor = db.query("news_flow_item", projection, selection, selectionArgs, null, null, sortOrder);
        // This ties the cursor to the request URI, so a notifyChange on news or on a child such as
        // news/42 from insert marks it as changed.
        cursor.setNotificationUri(resolver, uri);
        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        // No MIME type is reported for the URI.
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);
        Objects.toString(uri);
        Objects.toString(values);
        String tag = LogTag.TAG;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // On a constraint failure insertOrThrow throws SQLException. The message is recorded
            // through Analytics, null is returned and no change is notified. On success a row id
            // of 42 yields the URI .../news/42.
            long id = db.insertOrThrow("news_flow_item", null, values);
            Uri newUri = ContentUris.withAppendedId(uri, id);
            resolver.notifyChange(newUri, null);
            return newUri;
        } catch (SQLException e) {
            Analytics.record("reason", e.getMessage());
        }
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);
        Objects.toString(uri);
        String tag = LogTag.TAG;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int affectedRows = db.delete("news_flow_item", selection, selectionArgs);
        // Observers are notified even when zero rows were deleted.
        resolver.notifyChange(uri, null);
        return affectedRows;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);
        Objects.toString(uri);
        Objects.toString(values);
        String tag = LogTag.TAG;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int affectedRows = db.update("news_flow_item", values, selection, selectionArgs);
        // Observers are notified even when the update matched no rows.
        resolver.notifyChange(uri, null);
        return affectedRows;
    }

    /**
     * Any URI that the matcher does not map to 1 throws UnsupportedOperationException, and the
     * message includes the URI.
     */
    public static void checkUri(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match != 1) {
            throw new UnsupportedOperationException("URL " + uri + " doesn't support op.");
        }
    }

}
