/*
 * One recorder owns a single daemon writer thread that drains a blocking queue of HistoryEntry
 * items. For each TYPE_VISIT entry, a query by url through the content resolver decides between an
 * update and an insert. Because only this thread writes, the entries are stored one at a time in
 * queue order.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Records visited pages in the browsing history (BookmarkUris.History). Pages are queued on the
 * writer, whose thread stores them in order: a known address gets one more visit and a new date,
 * a new one its row.
 */
public final class HistoryRecorder {
    /** The recorder the web views share; made on first use. */
    public static HistoryRecorder instance;

    public final Context context;
    public final HistoryWriter writer = new HistoryWriter();

    public HistoryRecorder(Context context) {
        // The application context is kept so that the static instance holds no activity alive.
        this.context = context.getApplicationContext();
        // The thread starts at construction; entries may be queued before or after that, since
        // take() blocks until one arrives.
        writer.start();
    }

    /** One thing to record: TYPE_VISIT, a visit of url. */
    public static final class HistoryEntry {
        public static final int TYPE_VISIT = 100;
        public final int type;
        public final String url;

        public HistoryEntry(int type, String url) {
            this.type = type;
            this.url = url;
        }
    }

    public final class HistoryWriter extends Thread {
        public final LinkedBlockingQueue<HistoryEntry> entries = new LinkedBlockingQueue<>();

        HistoryWriter() {
            super("HistoryWriter");
            // Daemon thread, so this endless loop never keeps the process from exiting.
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                HistoryEntry entry;
                try {
                    // Blocks while the queue is empty; an interrupt ends the thread for good, and
                    // entries queued later are never written.
                    entry = entries.take();
                } catch (InterruptedException e) {
                    return;
                }
                if (entry.type == HistoryEntry.TYPE_VISIT) {
                    try {
                        // A runtime failure in one write is logged and skipped, so the loop goes
                        // on serving later entries.
                        recordVisit(entry.url);
                    } catch (RuntimeException e) {
                        Logger.error("HistoryRecorder", "visit not recorded", e);
                    }
                }
            }
        }
    }

    private void recordVisit(String url) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The date is set on both paths, update and insert.
        values.put("date", System.currentTimeMillis());
        Cursor cursor = resolver.query(BookmarkUris.History.CONTENT_URI, new String[]{"_id", "visits"},
                "url = ?", new String[]{url}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Column 1 of the projection is visits; a row with 4 visits is updated to 5 and
                // gets the current date.
                values.put("visits", cursor.getInt(1) + 1);
                resolver.update(ContentUris.withAppendedId(BookmarkUris.History.CONTENT_URI, cursor.getLong(0)),
                        values, null, null);
                // Returning inside try still runs finally, so the cursor is closed before the
                // method leaves.
                return;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when no row matched or the query returned null: a new row starts with 1 visit.
        values.put("url", url);
        values.put("visits", 1);
        resolver.insert(BookmarkUris.History.CONTENT_URI, values);
    }
}
