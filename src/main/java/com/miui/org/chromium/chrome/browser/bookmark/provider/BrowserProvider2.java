/*
 * Serves bookmarks and history from two SQLite tables. URIs map to five codes. Queries go through
 * SQLiteQueryBuilder with a fixed filter per code, and writes go through the insertInternal,
 * updateInternal and deleteInternal hooks, with db and queueNotification supplied by
 * SQLiteContentProvider. History is read through a subquery that adds history_id and a computed
 * bookmark flag, so a bookmark write notifies the history URI as well as the bookmarks URI. Row
 * URIs narrow a write to one _id, and bookmark writes always exclude the root folder row created
 * in onCreate.
 */
package com.miui.org.chromium.chrome.browser.bookmark.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import miui.globalbrowser.common_business.provider.SQLiteContentProvider;
import unnamed.BookmarkUris;

/**
 * The bookmarks and history provider (authority BookmarkUris.AUTHORITY, contract in
 * BookmarkUris) over browser2.db. The root folder row is never listed, changed or deleted.
 */
public class BrowserProvider2 extends SQLiteContentProvider {
    /**
     * BOOKMARKS_ID and HISTORY_ID match a trailing numeric segment (#), while the other codes
     * match the path exactly.
     */
    private static final int BOOKMARKS = 1;
    private static final int BOOKMARKS_ID = 2;
    private static final int HISTORY = 3;
    private static final int HISTORY_ID = 4;
    private static final int VISITED = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(BookmarkUris.AUTHORITY, "bookmarks", BOOKMARKS);
        MATCHER.addURI(BookmarkUris.AUTHORITY, "bookmarks/#", BOOKMARKS_ID);
        MATCHER.addURI(BookmarkUris.AUTHORITY, "history", HISTORY);
        MATCHER.addURI(BookmarkUris.AUTHORITY, "history/#", HISTORY_ID);
        MATCHER.addURI(BookmarkUris.AUTHORITY, "visited", VISITED);
    }

    /**
     * This condition is added to every bookmark write and to the plain bookmarks query.
     */
    private static final String NOT_ROOT = "_id != " + BookmarkUris.ROOT_FOLDER_ID;

    /** History rows with the derived bookmark and history_id columns. */
    private static final String HISTORY_VIEW = "(SELECT _id, title, url, date, created, visits, favicon,"
            + " _id AS history_id, EXISTS (SELECT 1 FROM bookmarks WHERE bookmarks.url = history.url"
            + " AND bookmarks.folder = 0) AS bookmark FROM history)";

    @Override
    public SQLiteOpenHelper createDbHelper(Context context) {
        // The database file is browser2.db at schema version 1.
        return new SQLiteOpenHelper(context, "browser2.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // folder is 1 for folders and defaults to 0 for bookmarks. The history subquery
                // counts only folder = 0 rows when it marks a url as bookmarked.
                db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " url TEXT, folder INTEGER NOT NULL DEFAULT 0, parent INTEGER,"
                        + " position INTEGER NOT NULL DEFAULT 0, favicon BLOB, thumbnail BLOB,"
                        + " touch_icon BLOB, type INTEGER NOT NULL DEFAULT 0,"
                        + " account_type INTEGER NOT NULL DEFAULT 0, created INTEGER, modified INTEGER)");
                // history.url is NOT NULL, so a history insert without a url is refused by the
                // database, and insertInternal then returns null.
                db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " url TEXT NOT NULL, date INTEGER, created INTEGER,"
                        + " visits INTEGER NOT NULL DEFAULT 0, favicon BLOB)");
                // The root row gets only its id and folder flag, so its parent stays null and no
                // parent filter ever lists it.
                ContentValues root = new ContentValues();
                root.put("_id", BookmarkUris.ROOT_FOLDER_ID);
                root.put("folder", 1);
                db.insert("bookmarks", null, root);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Only digit strings are accepted as a limit: ?limit=20 passes, while ?limit=20,5 throws.
        String limit = uri.getQueryParameter("limit");
        if (limit != null && !TextUtils.isDigitsOnly(limit)) {
            throw new IllegalArgumentException("Bad limit " + limit);
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        Uri notifyUri;
        switch (match(uri)) {
            case BOOKMARKS:
                builder.setTables("bookmarks");
                builder.appendWhere(NOT_ROOT);
                // With no caller selection, the bookmarks URI lists the root folder's direct
                // children. A caller that gives a selection chooses the rows itself, though never
                // the root.
                if (TextUtils.isEmpty(selection)) {
                    builder.appendWhere(" AND parent = " + BookmarkUris.ROOT_FOLDER_ID);
                }
                notifyUri = BookmarkUris.Bookmarks.CONTENT_URI;
                break;
            case BOOKMARKS_ID:
                builder.setTables("bookmarks");
                // A bookmarks row URI is read as a folder id, so it lists that folder's children,
                // not the row itself.
                builder.appendWhere("parent = " + ContentUris.parseId(uri));
                notifyUri = BookmarkUris.Bookmarks.CONTENT_URI;
                break;
            case HISTORY_ID:
                builder.setTables(HISTORY_VIEW);
                builder.appendWhere("_id = " + ContentUris.parseId(uri));
                notifyUri = BookmarkUris.History.CONTENT_URI;
                break;
            case VISITED:
                builder.setTables(HISTORY_VIEW);
                // visited means history rows with at least one visit.
                builder.appendWhere("visits > 0");
                notifyUri = BookmarkUris.History.CONTENT_URI;
                break;
            // This branch covers HISTORY, because match has already thrown for any unknown URI.
            default:
                builder.setTables(HISTORY_VIEW);
                notifyUri = BookmarkUris.History.CONTENT_URI;
                break;
        }
        // The caller's selection, arguments and sort order are combined with the where clause
        // built above. limit is null when the parameter is absent.
        Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection, selection,
                selectionArgs, null, null, sortOrder, limit);
        // Cursors watch the collection URI, so a notification queued for it reaches every cursor
        // on that data.
        cursor.setNotificationUri(getContext().getContentResolver(), notifyUri);
        return cursor;
    }

    @Override
    public Uri insertInternal(Uri uri, ContentValues values, boolean notify) {
        long now = System.currentTimeMillis();
        // The values are copied, so the defaults added below never change the caller's
        // ContentValues.
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("created")) {
            row.put("created", now);
        }
        long id;
        if (isBookmarks(match(uri))) {
            if (!row.containsKey("parent")) {
                row.put("parent", BookmarkUris.ROOT_FOLDER_ID);
            }
            // A new bookmark goes after every existing one in the whole table, not just its
            // folder. With positions up to 5 anywhere the next is 6, and in an empty table
            // COALESCE gives 0 + 1 = 1.
            if (!row.containsKey("position")) {
                row.put("position", DatabaseUtils.longForQuery(db,
                        "SELECT COALESCE(MAX(position), 0) + 1 FROM bookmarks", null));
            }
            // modified is always now, replacing any value the caller passed.
            row.put("modified", now);
            id = db.insert("bookmarks", null, row);
            // insert returns -1 when the database refuses the row, and the caller then gets null
            // instead of a URI.
            if (id < 0) {
                return null;
            }
            queueBookmarkChange();
            return ContentUris.withAppendedId(BookmarkUris.Bookmarks.CONTENT_URI, id);
        }
        // A history row without a visit date gets the same time as its created value.
        if (!row.containsKey("date")) {
            row.put("date", now);
        }
        // Every URI that is not a bookmarks code inserts into history.
        id = db.insert("history", null, row);
        if (id < 0) {
            return null;
        }
        queueNotification(BookmarkUris.History.CONTENT_URI);
        return ContentUris.withAppendedId(BookmarkUris.History.CONTENT_URI, id);
    }

    @Override
    public int updateInternal(Uri uri, ContentValues values, String selection,
            String[] selectionArgs, boolean notify) {
        int code = match(uri);
        // restrict returns the where clause, plus the id for row URIs, to be appended as the last
        // argument.
        String[] where = restrict(uri, code, selection, selectionArgs);
        int count;
        if (isBookmarks(code)) {
            ContentValues row = new ContentValues(values);
            // Every bookmark update stamps modified, even when the selection matches nothing.
            row.put("modified", System.currentTimeMillis());
            count = db.update("bookmarks", row, where[0], args(where, selectionArgs));
            // Notifications are queued only when rows changed, so an update that matched nothing
            // reloads no list.
            if (count > 0) {
                queueBookmarkChange();
            }
        } else {
            count = db.update("history", values, where[0], args(where, selectionArgs));
            if (count > 0) {
                queueNotification(BookmarkUris.History.CONTENT_URI);
            }
        }
        return count;
    }

    @Override
    public int deleteInternal(Uri uri, String selection, String[] selectionArgs, boolean notify) {
        int code = match(uri);
        // Deletes use the same restriction as updates. Deleting through the plain bookmarks URI
        // with no selection removes every bookmark and folder except the root.
        String[] where = restrict(uri, code, selection, selectionArgs);
        int count;
        if (isBookmarks(code)) {
            count = db.delete("bookmarks", where[0], args(where, selectionArgs));
            if (count > 0) {
                queueBookmarkChange();
            }
        } else {
            // History has no default filter, so the history URI with no selection deletes every
            // history row.
            count = db.delete("history", where[0], args(where, selectionArgs));
            if (count > 0) {
                queueNotification(BookmarkUris.History.CONTENT_URI);
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // visited and history both report the history directory type.
        switch (match(uri)) {
            case BOOKMARKS:
                return "vnd.android.cursor.dir/bookmark";
            case BOOKMARKS_ID:
                return "vnd.android.cursor.item/bookmark";
            case HISTORY_ID:
                return "vnd.android.cursor.item/browser-history";
            default:
                return "vnd.android.cursor.dir/browser-history";
        }
    }

    /**
     * An unknown URI throws instead of falling through to history.
     */
    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    private static boolean isBookmarks(int code) {
        return code == BOOKMARKS || code == BOOKMARKS_ID;
    }

    /** History rows show whether their url is bookmarked, so a bookmark change touches both. */
    private void queueBookmarkChange() {
        queueNotification(BookmarkUris.Bookmarks.CONTENT_URI);
        queueNotification(BookmarkUris.History.CONTENT_URI);
    }

    /**
     * The where clause for a write: a row URI adds "_id = ?" with the id as a last argument, and
     * bookmark writes always leave the root folder alone. Returns {where} or {where, id}.
     */
    private static String[] restrict(Uri uri, int code, String selection, String[] selectionArgs) {
        // Example: bookmarks/12 with selection "title = ?" and args {"x"} becomes "((title = ?)
        // AND NOT_ROOT) AND _id = ?" with args {"x", "12"}.
        String where = selection;
        if (code == BOOKMARKS || code == BOOKMARKS_ID) {
            where = TextUtils.isEmpty(where) ? NOT_ROOT : "(" + where + ") AND " + NOT_ROOT;
        }
        // Only row URIs get the id condition. Collection URIs return a one-element array, which
        // args reads as having no extra argument.
        if (code != BOOKMARKS_ID && code != HISTORY_ID) {
            return new String[]{where};
        }
        where = TextUtils.isEmpty(where) ? "_id = ?" : "(" + where + ") AND _id = ?";
        return new String[]{where, String.valueOf(ContentUris.parseId(uri))};
    }

    private static String[] args(String[] where, String[] selectionArgs) {
        // appendSelectionArgs puts the id after the caller's arguments, to match the _id = ? that
        // restrict places last in the clause.
        return where.length == 1 ? selectionArgs
                : DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{where[1]});
    }
}
