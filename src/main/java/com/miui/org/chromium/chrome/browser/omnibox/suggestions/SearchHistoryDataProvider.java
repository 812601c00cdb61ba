/*
 * Bundles the search history pieces: value types for one history row, a listener slot, and a
 * ContentProvider that keeps the rows in one SQLite table. The provider serves both whole-table
 * and single-row URIs. Queries, updates and deletes go through restrictToRow and rowArgs, which
 * add an id condition for row URIs. Every write that changes rows notifies CONTENT_URI, so cursors
 * returned by query are told.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.SearchHistoryContract;

/**
 * Local search history for the omnibox suggestions. SuggestionAdapter reads it through the
 * content provider below (SearchHistoryContract) and hands the rows it finds to the listener, the
 * SuggestionWrapper.
 */
public final class SearchHistoryDataProvider {
    /** At most this many history rows are suggested for one input. */
    public static final String limit = "3";
    /**
     * Static, and replaced on every construction, so all instances share the most recent
     * application context.
     */
    public static Context context;

    public Listener listener;

    /** Receives the history suggestions found for an input. */
    public interface Listener {
    }

    /** The text of one history row: the searched text or page as title, the site for websites. */
    public static final class SuggestionInfo {
        public String title;
        public String site;
    }

    public static final class HistoryEntry {
        public final SuggestionInfo info;
        public String type;

        public HistoryEntry(SuggestionInfo info) {
            this.info = info;
        }
    }

    public SearchHistoryDataProvider(Context context, Listener listener) {
        // The application context is stored rather than the given one, so the static field never
        // holds an Activity.
        SearchHistoryDataProvider.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Serves SearchHistoryContract.CONTENT_URI from search_history.db, and single rows under
     * CONTENT_URI/id. A "limit" query parameter limits the rows a query returns.
     */
    public static final class Provider extends ContentProvider {
        private SQLiteOpenHelper dbHelper;

        @Override
        public boolean onCreate() {
            // SQLiteOpenHelper opens or creates search_history.db only on the first
            // getReadableDatabase or getWritableDatabase call, so onCreate does no disk work.
            dbHelper = new SQLiteOpenHelper(getContext(), "search_history.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Runs once, when the database file is first created; _id is the key that row
                    // URIs select.
                    db.execSQL("CREATE TABLE " + SuggestionHelper.name + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + SearchHistoryContract.INPUT + " TEXT, " + SearchHistoryContract.TITLE + " TEXT, "
                            + SearchHistoryContract.LAST_TIME + " INTEGER, " + SearchHistoryContract.TYPE + " TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String rowLimit = uri.getQueryParameter("limit");
            // Checked before the value reaches the LIMIT clause: "limit=3" passes, and anything
            // containing non-digits throws.
            if (rowLimit != null && !TextUtils.isDigitsOnly(rowLimit)) {
                throw new IllegalArgumentException("Bad limit " + rowLimit);
            }
            String[] where = restrictToRow(uri, selection, selectionArgs);
            Cursor cursor = dbHelper.getReadableDatabase().query(SuggestionHelper.name, projection, where[0],
                    rowArgs(where, selectionArgs), null, null, sortOrder, rowLimit);
            // The cursor watches CONTENT_URI itself, so a change to any row notifies it, whatever
            // URI was queried.
            cursor.setNotificationUri(getContext().getContentResolver(), SearchHistoryContract.CONTENT_URI);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The URI is not examined, so every insert goes to the table. SQLiteDatabase.insert
            // returns -1 on failure, which becomes a null URI and no notification.
            long id = dbHelper.getWritableDatabase().insert(SuggestionHelper.name, null, values);
            if (id < 0) {
                return null;
            }
            getContext().getContentResolver().notifyChange(SearchHistoryContract.CONTENT_URI, null);
            return ContentUris.withAppendedId(SearchHistoryContract.CONTENT_URI, id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            String[] where = restrictToRow(uri, selection, selectionArgs);
            int count = dbHelper.getWritableDatabase().update(SuggestionHelper.name, values, where[0], rowArgs(where, selectionArgs));
            // Listeners are notified only when at least one row changed.
            if (count > 0) {
                getContext().getContentResolver().notifyChange(SearchHistoryContract.CONTENT_URI, null);
            }
            return count;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            String[] where = restrictToRow(uri, selection, selectionArgs);
            int count = dbHelper.getWritableDatabase().delete(SuggestionHelper.name, where[0], rowArgs(where, selectionArgs));
            if (count > 0) {
                getContext().getContentResolver().notifyChange(SearchHistoryContract.CONTENT_URI, null);
            }
            return count;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * For a row URI returns the selection with "_id = ?" added and the id as a last argument;
         * for the table URI the selection unchanged.
         */
        private static String[] restrictToRow(Uri uri, String selection, String[] selectionArgs) {
            // Fewer than two path segments means the table URI, which is returned as a one-element
            // array that rowArgs recognises.
            if (uri.getPathSegments().size() < 2) {
                return new String[]{selection};
            }
            // The caller's selection is put in parentheses so an OR inside it cannot escape the id
            // condition: "a = ? OR b = ?" becomes "(a = ? OR b = ?) AND _id = ?".
            // ContentUris.parseId throws if the last segment is not a number.
            String where = TextUtils.isEmpty(selection) ? "_id = ?" : "(" + selection + ") AND _id = ?";
            return new String[]{where, String.valueOf(ContentUris.parseId(uri))};
        }

        private static String[] rowArgs(String[] where, String[] selectionArgs) {
            // A one-element array keeps the caller's arguments. Otherwise the id is appended last
            // to match the trailing "_id = ?", so ["x"] with id 5 becomes ["x", "5"].
            return where.length == 1 ? selectionArgs
                    : DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{where[1]});
        }
    }
}
