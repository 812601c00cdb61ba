/*
 * Exposes one SQLite table of search engines (id, name, PNG icon blob) through two content URIs:
 * the collection and a single row addressed by a numeric id. Queries and updates on the single-row
 * form narrow the caller's selection to that id. Inserts are accepted only on the collection URI.
 * The database helper is built in onCreate, creates the table the first time the database is
 * opened, and seeds one row whose icon it gets from SearchEngineDataProvider. Query cursors are
 * tied to the collection URI, while writes notify the URI they touched.
 */
package com.miui.org.chromium.chrome.browser.search;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;

import unnamed.StringBuilderFactory;

public class SearchEngineContentProvider extends ContentProvider {

    /**
     * Maps the "searchengine" path to 100 and "searchengine/<number>" to 101. Anything else yields
     * NO_MATCH, which every switch below sends to its default branch.
     */
    public static final UriMatcher URI_MATCHER;
    public static final Uri SEARCH_ENGINE_URI = Uri.parse("content://com.android.browser.searchengine/searchengine");
    /**
     * Assigned in onCreate, so it is null until the platform has called that method.
     */
    public DatabaseHelper dbHelper;

    public SearchEngineContentProvider() {
    }
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // Getting a writable database may create the file and run DatabaseHelper.onCreate on first
        // use.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db == null) {
            return null;
        }
        long id;
        switch (URI_MATCHER.match(uri)) {
            case 100:
                // "name" is the null-column hack, so an empty ContentValues still inserts a row
                // with a null name.
                id = db.insert("searchengine", "name", values);
                // SQLiteDatabase.insert returns -1 on failure instead of throwing, so the caller
                // gets null and no notification is sent.
                if (id < 0) {
                    return null;
                }
                Uri result = ContentUris.withAppendedId(uri, id);
                getContext().getContentResolver().notifyChange(result, null, false);
                return result;
            default:
                throw new UnsupportedOperationException("Unknown insert URI " + uri);
        }
    }

    @Override
    public final boolean onCreate() {
        this.dbHelper = new DatabaseHelper(getContext());
        return true;
    }
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        String finalSelection;
        String[] finalSelectionArgs;
        switch (URI_MATCHER.match(uri)) {
            case 100:
                finalSelection = selection;
                finalSelectionArgs = selectionArgs;
                break;
            case 101:
                // Example: selection "name=?" with args {"x"} on .../searchengine/3 becomes
                // "(name=?) AND (_id=?)" with args {"x", "3"}. A null selection becomes just
                // "_id=?".
                finalSelection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                finalSelectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{Long.toString(ContentUris.parseId(uri))});
                break;
            default:
                throw new UnsupportedOperationException(StringBuilderFactory.create("Unknown URL ").append(uri.toString()).toString());
        }
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("searchengine");
        // The query has no grouping, having clause or limit; projection and sort order pass
        // through unchanged.
        Cursor cursor = qb.query(db, projection, finalSelection, finalSelectionArgs, null, null, sortOrder, null);
        // Registers on the collection URI rather than the requested one, so a single-row cursor is
        // tied to the whole table.
        cursor.setNotificationUri(getContext().getContentResolver(), SEARCH_ENGINE_URI);
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db == null) {
            return 0;
        }
        switch (URI_MATCHER.match(uri)) {
            // As in query, the single-row URI restricts update to its id, ANDed onto the caller's
            // selection, then falls through to the shared update.
            case 101:
                selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{Long.toString(ContentUris.parseId(uri))});
            case 100:
                int count = db.update("searchengine", values, selection, selectionArgs);
                // Observers hear nothing when no row matched.
                if (count > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                return count;
            default:
                throw new UnsupportedOperationException("Unknown update URI " + uri);
        }
    }

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // Both patterns use the same authority as SEARCH_ENGINE_URI, so that constant matches code
        // 100.
        URI_MATCHER.addURI("com.android.browser.searchengine", "searchengine", 100);
        URI_MATCHER.addURI("com.android.browser.searchengine", "searchengine/#", 101);
    }

    /**
     * Owns searchengine.db at schema version 1.
     */
    public final class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "searchengine.db";
        private static final int DB_VERSION = 1;
        public Context context;

        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            // The application context is kept and later handed to
            // SearchEngineDataProvider.getInstance while seeding.
            this.context = context.getApplicationContext();
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created: it creates the table, then
            // inserts the single seed row.
            db.execSQL("CREATE TABLE searchengine(_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,icon BLOB);");
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", "google");
            // Icon type 1 comes from the data provider; it is stored as PNG, and PNG ignores the
            // quality argument because it is lossless.
            Bitmap icon = SearchEngineDataProvider.getInstance(this.context).getIcon("google", 1);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG,100,out);
            contentValues.put("icon",out.toByteArray());
            // insertOrThrow makes a failed seed insert throw out of onCreate instead of returning
            // -1.
            db.insertOrThrow("searchengine", null, contentValues);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
