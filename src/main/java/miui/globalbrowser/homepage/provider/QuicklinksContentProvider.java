/*
 * A content provider over the homepage_quick table that accepts two URI forms: the whole table,
 * and one row addressed by a numeric id. Reads and writes go through dbHelper2, and each write
 * that changes at least one row queues a change notification for the request URI. Writes not made
 * by a sync adapter mark rows modified=1, and updates also raise each row's version by one. Query
 * cursors watch QuickLinksContract.CONTENT_URI.
 */
package miui.globalbrowser.homepage.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import miui.globalbrowser.common_business.provider.SQLiteContentProvider;

import unnamed.Logger;
import unnamed.QuickLinksContract;
import unnamed.QuickLinksDbHelper;
import unnamed.StringFormatter;

public class QuicklinksContentProvider extends SQLiteContentProvider {
    /**
     * Only createDbHelper assigns this field, and every other method dereferences it, so that
     * method must run first.
     */
    public QuickLinksDbHelper dbHelper2;

    public DatabaseErrorHandler errorHandler = new DatabaseErrorHandler() {
        @Override
        public final void onCorruption(SQLiteDatabase db) {
            getContext();
        }
    };

    private static final int QUICKLINKS = 150;
    /**
     * 150 has its low bit clear, so 150 | 1 gives 151, a separate code for single-row URIs.
     */
    private static final int QUICKLINKS_ID = QUICKLINKS | 1;

    /**
     * -1 is UriMatcher.NO_MATCH, so an unknown URI reaches the default branches, which throw
     * UnsupportedOperationException.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(-1);
    
    static {
        URI_MATCHER.addURI("miui.globalbrowser.homepage.provider.quicklinkslite", "homepage_quick", QUICKLINKS);
        // # matches one numeric path segment, as in homepage_quick/42.
        URI_MATCHER.addURI("miui.globalbrowser.homepage.provider.quicklinkslite", "homepage_quick/#", QUICKLINKS_ID);
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final int deleteInternal(Uri contentUri, String s, String[] mSelectionArgs, boolean callerIsSyncAdapter) {
        int deleted;
        SQLiteDatabase db = dbHelper2.getWritableDatabase();
        String selection = s;
        String[] selectionArgs = mSelectionArgs;
        switch (URI_MATCHER.match(contentUri)) {
            case QUICKLINKS:
                break;
            case QUICKLINKS_ID:
                // An id URI narrows the caller's selection. For example, selection "title=?" with
                // args ["News"] on homepage_quick/7 becomes "(title=?) AND (homepage_quick._id=?)"
                // with args ["News", "7"], and the id arg goes last to match the trailing ?.
                selection = DatabaseUtils.concatenateWhere(s, "homepage_quick._id=?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(mSelectionArgs, new String[]{Long.toString(ContentUris.parseId(contentUri))});
                break;
            default:
                throw new UnsupportedOperationException(StringFormatter.format("Unknown delete URI ", contentUri));
        }
        SQLiteDatabase db2 = this.dbHelper2.getWritableDatabase();
        // With no database, nothing is deleted and no notification is sent.
        if (db2 != null) {
            deleted = db2.delete("homepage_quick", selection, selectionArgs);
        } else {
            deleted = 0;
        }
        // Observers are notified only when rows were actually removed.
        if (deleted > 0) {
            Logger.debug("QuicklinksContentProvider", "deleteInTransaction");
            queueNotification(contentUri);
        }
        return deleted;
    }

    @Override
    public final boolean shouldDeferNotify(Uri uri) {
        // Reads the caller_is_syncadapter query parameter, and an absent parameter counts as
        // false.
        return uri.getBooleanQueryParameter("caller_is_syncadapter", false);
    }

    @Override
    public final SQLiteOpenHelper createDbHelper(Context ctx) {
        // The helper is created once with errorHandler and reused on later calls.
        if (dbHelper2 == null) {
            dbHelper2 = new QuickLinksDbHelper(ctx, errorHandler);
        }
        return dbHelper2;
    }

    @Override
    public final Uri insertInternal(Uri uri, ContentValues values, boolean callerIsSyncAdapter) {
        SQLiteDatabase db = this.dbHelper2.getWritableDatabase();
        // Local inserts are flagged modified=1 by writing into the caller's ContentValues, while
        // sync-adapter inserts keep their values as given.
        if (!callerIsSyncAdapter) {
            values.put("modified", 1);
        }
        // insertOrThrow throws SQLException on failure instead of returning -1. link_url is the
        // column written as NULL when values is empty.
        long _id = db.insertOrThrow("homepage_quick", "link_url", values);
        if (_id >= 0) {
            if (Logger.DEBUG) {
                Logger.debug("QuicklinksContentProvider", "insertInTransaction id: " + _id + " values: " + values);
            }
            queueNotification(uri);
            // For example, id 12 yields the request URI with /12 appended.
            return ContentUris.withAppendedId(uri, _id);
        }
        return null;
    }

    @Override
    public final Cursor query(Uri contentUri, String[] projection, String selection, String[] mSelectionArgs, String sortOrder) {
        SQLiteDatabase db = this.dbHelper2.getReadableDatabase();
        int match = URI_MATCHER.match(contentUri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // limit and groupBy come from query parameters, and when they are absent they are null,
        // meaning no limit and no grouping.
        String limit = contentUri.getQueryParameter("limit");
        String groupBy = contentUri.getQueryParameter("groupBy");
        switch (match) {
            case QUICKLINKS:
                break;
            case QUICKLINKS_ID:
                selection = DatabaseUtils.concatenateWhere(selection, "homepage_quick._id=?");
                mSelectionArgs = DatabaseUtils.appendSelectionArgs(mSelectionArgs, new String[]{Long.toString(ContentUris.parseId(contentUri))});
                break;
            default:
                throw new UnsupportedOperationException(StringFormatter.format("Unknown delete URI ", contentUri));
        }
        qb.setTables("homepage_quick");
        Cursor cursor = qb.query(db, projection, selection, mSelectionArgs, groupBy, null, sortOrder, limit);
        // The notification URI is the contract URI, not the requested one, so a by-id cursor
        // refreshes on notifications for that contract URI.
        cursor.setNotificationUri(getContext().getContentResolver(), QuickLinksContract.CONTENT_URI);
        return cursor;
    }

    @Override
    public final int updateInternal(Uri contentUri, ContentValues values, String s, String[] selectionArgs, boolean callerIsSyncAdapter) {
        int updated;
        this.dbHelper2.getWritableDatabase();
        switch (URI_MATCHER.match(contentUri)) {
            case QUICKLINKS:
                // Both URI forms go through the private row-by-row update, so version and modified
                // are handled the same way.
                updated = update(values, s, selectionArgs, callerIsSyncAdapter);
                break;
            case QUICKLINKS_ID:
                updated = update(values, DatabaseUtils.concatenateWhere(s, "homepage_quick._id=?"), DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{Long.toString(ContentUris.parseId(contentUri))}), callerIsSyncAdapter);
                break;
            default:
                throw new UnsupportedOperationException(StringFormatter.format("Unknown update URI ", contentUri));
        }
        // Observers are notified only when at least one row changed.
        if (updated > 0) {
            Logger.debug("QuicklinksContentProvider", "updateInTransaction, values: " + values);
            queueNotification(contentUri);
        }
        return updated;
    }

    // Updates row by row so that each row's version can be bumped.
    private int update(ContentValues values, String s, String[] mSelectionArgs, boolean callerIsSyncAdapter) {
        String selection = s;
        String[] selectionArgs = mSelectionArgs;
        SQLiteDatabase db = this.dbHelper2.getWritableDatabase();
        // Reads _id and version of every matching row before writing any of them.
        Cursor cursor = db.query("homepage_quick", new String[]{"_id", "version"}, selection, selectionArgs, null, null, null);
        int result = 0;
        try {
            String[] oneArray = new String[1];
            // Adds modified=1 unless a sync adapter is writing or the caller already set modified
            // itself.
            if (!(callerIsSyncAdapter || values.containsKey("modified"))) {
                values.put("modified", 1);
            }
            while (cursor.moveToNext()) {
                oneArray[0] = Long.toString(cursor.getLong(0));
                if (!callerIsSyncAdapter) {
                    // Each row gets its stored version plus one, so version 4 becomes 5. The same
                    // ContentValues is overwritten for each row.
                    values.put("version", cursor.getLong(1) + 1);
                }
                // Updates one row by _id and adds the rows it changed to the total.
                result += db.update("homepage_quick", values, "_id=?", oneArray);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
