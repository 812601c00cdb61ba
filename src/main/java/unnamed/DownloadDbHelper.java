/*
 * SQLiteOpenHelper at schema version 1 for downloads.db; the framework calls onCreate only when
 * the file does not exist yet, and onCreate builds the single downloads table.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the downloads database, one row per download with the columns DownloadDatabase writes.
 * One helper serves the process: DownloadDatabase and the provider share instance.
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {
    public static DownloadDbHelper instance;

    public DownloadDbHelper() {
        // Uses Logger.appContext, which must already be set; if it is null, the next constructor
        // throws NullPointerException.
        this(Logger.appContext);
    }

    public DownloadDbHelper(Context context) {
        // The application context lets a process-wide helper live without keeping an Activity.
        super(context.getApplicationContext(), "downloads.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DownloadContract.TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "createtime INTEGER NOT NULL DEFAULT 0,"
                + "update_time INTEGER NOT NULL DEFAULT 0,"
                + "totalsize INTEGER NOT NULL DEFAULT 0,"
                + "filename TEXT,"
                + "localuri TEXT,"
                + "url TEXT,"
                + "status INTEGER NOT NULL DEFAULT 0,"
                + "currentdownloadsize TEXT,"
                + "downloadedsize INTEGER NOT NULL DEFAULT 0,"
                + "filenametail INTEGER NOT NULL DEFAULT 0,"
                + "useragent TEXT,"
                + "ordertime INTEGER NOT NULL DEFAULT 0,"
                + "referer TEXT,"
                + "mimetype TEXT,"
                + "coverurl TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
