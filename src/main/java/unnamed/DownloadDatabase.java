/*
 * Stores download tasks through the content provider at DownloadContract.CONTENT_URI. saveRecords
 * updates the row of each task whose id exists and inserts a row for the others; updateRecord logs
 * one task and saves it through the same path. existsRecord checks recordCache first and queries
 * the provider only on a miss, while inserts add the new row id to the cache. getInstance returns
 * one lazily created shared instance, and the constructor makes sure a shared DownloadDbHelper
 * exists.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class DownloadDatabase {
    public static boolean dirReady = false;
    public static volatile DownloadDatabase instance;
    /**
     * Built once at class load: the external storage path followed by Download and then Browser.
     */
    public static String DOWNLOAD_FILE_ROOT = (Environment.getExternalStorageDirectory().getPath() + File.separator + "Download" + File.separator + "Browser");
    public String[] projection = new String[]{"_id", "createtime", "update_time", "totalsize", "filename", "localuri", "url", "status", "currentdownloadsize", "downloadedsize", "useragent", "ordertime", "referer", "mimetype", "coverurl"};
    public Context context;
    public DownloadDbHelper dbHelper;
    /** Ids known to have a row, so a save need not query for them again; a delete drops its id. */
    public final HashSet<Integer> recordCache = new HashSet<>();

    public DownloadDatabase(Context context) {
        this.context = context;
        // Locks on the helper class, so constructors running at the same time create at most one
        // helper.
        synchronized (DownloadDbHelper.class) {
            if (DownloadDbHelper.instance == null) {
                DownloadDbHelper.instance = new DownloadDbHelper();
            }
        }
        this.dbHelper = DownloadDbHelper.instance;
    }

    public static DownloadDatabase getInstance(Context context) {
        // Double-checked locking; the volatile field lets other threads see a fully built
        // instance. The context of the first caller is kept, and contexts passed later are
        // ignored.
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    instance = new DownloadDatabase(context);
                }
            }
        }
        return instance;
    }

    public final boolean existsRecord(int id) {
        Cursor cursor = null;
        try {
            // Only found ids are cached, so an id that is missing is queried again on every call.
            if (recordCache.contains(id)) {
                return true;
            }
            cursor = this.context.getContentResolver().query(DownloadContract.CONTENT_URI, new String[]{"_id"}, "_id = ?", new String[]{"" + id}, null, null);
            // A null cursor counts as no row.
            boolean exists = cursor != null && cursor.moveToNext();
            if (exists) {
                recordCache.add(id);
            }
            return exists;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Synchronized so the exists check and the insert or update for a task do not interleave with
     * another save on this instance. Returns the update count for the last task that was updated,
     * or the row id for the last task that was inserted; e.g. an existing task followed by a new
     * task inserted as row 42 returns 42. An empty list returns 0, and a null insert Uri keeps the
     * previous result.
     */
    public final synchronized int saveRecords(ArrayList tasks) {
        long now = System.currentTimeMillis();
        int result = 0;
        // An unchecked cast: any element that is not a DownloadTask throws ClassCastException.
        for (DownloadTask task : (ArrayList<DownloadTask>) tasks) {
            if (existsRecord(task.id)) {
                ContentValues values = new ContentValues();
                values.put("update_time", Long.valueOf(now));
                values.put("totalsize", Long.valueOf(task.fileSize));
                values.put("filename", task.fileName);
                values.put("localuri", task.filePath);
                values.put("url", task.url);
                values.put("status", Integer.valueOf(task.status));
                values.put("currentdownloadsize", task.getCurrentDownloadSize());
                values.put("downloadedsize", Long.valueOf(task.downloadedSize));
                values.put("filenametail", Integer.valueOf(task.fileNameTail));
                values.put("useragent", task.userAgent);
                values.put("referer", task.referer);
                values.put("mimetype", task.mimeType);
                // On update, ordertime is written only when the task reports a change, so the
                // stored order survives other updates.
                if (task.isOrderTimeChanged()) {
                    values.put("ordertime", Long.valueOf(task.orderTime));
                }
                result = this.context.getContentResolver().update(DownloadContract.CONTENT_URI, values, "_id = ?", new String[]{"" + task.id});
            } else {
                ContentValues values = new ContentValues();
                values.put("update_time", Long.valueOf(now));
                values.put("totalsize", Long.valueOf(task.fileSize));
                values.put("filename", task.fileName);
                values.put("localuri", task.filePath);
                values.put("url", task.url);
                values.put("status", Integer.valueOf(task.status));
                values.put("currentdownloadsize", task.getCurrentDownloadSize());
                values.put("downloadedsize", Long.valueOf(task.downloadedSize));
                values.put("filenametail", Integer.valueOf(task.fileNameTail));
                values.put("useragent", task.userAgent);
                values.put("referer", task.referer);
                values.put("mimetype", task.mimeType);
                values.put("ordertime", Long.valueOf(task.orderTime));
                // createtime and coverurl are set only on insert; updates leave the stored values
                // alone.
                values.put("createtime", Long.valueOf(task.createTime));
                values.put("coverurl", task.coverUrl);
                Uri insertUri = this.context.getContentResolver().insert(DownloadContract.CONTENT_URI, values);
                if (insertUri != null) {
                    // The new row id is parsed from the last path segment of the returned Uri and
                    // cached, so a later check for that id needs no query.
                    result = (int) ContentUris.parseId(insertUri);
                    recordCache.add(result);
                }
            }
        }
        return result;
    }

    public final synchronized int updateRecord(DownloadTask task) {
        Logger.logDebug("MintBrowserDownload", String.format("DownloadStorageHelper.updateDownloadRecord(): taskId=%d status=%s  downloadedSize=%d fileSize=%d", new Object[]{Integer.valueOf(task.id), DownloadTask.statusName(task.status), Long.valueOf(task.downloadedSize), Long.valueOf(task.fileSize)}));
        ArrayList tasks = new ArrayList();
        tasks.add(task);
        return saveRecords(tasks);
    }
}
