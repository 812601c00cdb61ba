/*
 * Mutable state of one download, shared by the engine, its worker threads and the downloads table.
 * Status tests and the name lookups read the numeric codes. getCurrentDownloadSize turns each
 * thread's offset into the stored text, and isOrderTimeChanged tells a writer whether orderTime
 * needs saving. clone() gives snapshots a map of their own for the per-thread offsets, so the
 * engine can pass copies while workers keep changing the live task.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One download as the engine, its worker threads and the downloads table see it. Serializable so
 * the service can send it in broadcasts.
 *
 * Status: 0 waiting, 1 downloading, 2 pausing, 3 completed, 4 failed, 5 deleted, 6 paused, 8 just
 * added, 9 reset for a restart on mobile data. Error types: see errorName(int).
 */
public class DownloadTask implements Serializable, Cloneable {
    /**
     * -1 until the task has an id.
     */
    public int id = -1;
    /**
     * One of the codes listed in the class comment; statusName turns it into text for logs.
     */
    public int status;
    /**
     * One of the codes that errorName turns into text; 0 is "NONE".
     */
    public int errorType;
    public int sourceType;
    public int retryCount;
    public int connectCount;
    public int fileNameTail;

    public String url;
    public String fileName;
    public String mimeType;
    public String userAgent;
    public String referer;
    public String cookie;
    public String description;
    public String coverUrl;
    public String etag = "";
    public String folder;
    /** Full path of the file (the table's localuri column). */
    public String filePath;
    /** "threadId-bytes" pairs joined by commas, as stored in the table. */
    public String currentDownloadSize;

    /**
     * Directory the file is saved in; folder holds its path as text.
     */
    public File directory;

    /** Length of the file (the table's totalsize column), 0 or less while unknown. */
    public long fileSize;
    public long downloadedSize;
    public long progress;
    public long lastProgress;
    public long resumeSize;
    public long downloadSpeed;
    public long createTime;
    public long startedAt;
    public long finishedAt;
    public long orderTime;
    /** orderTime as last written to the table, so a change can be told. */
    public long savedOrderTime;

    public boolean success;
    /** The server answers range requests, so the file is fetched in segments and can resume. */
    public boolean supportMultiThread;
    public boolean pausedByUser;
    public boolean restarting;
    /**
     * Starts true.
     */
    public boolean continueDownload = true;

    /** Bytes written by each worker thread, keyed by thread id (1-based). */
    public HashMap<Integer, Long> threadOffsets = new HashMap<>();

    public final boolean isWaiting() {
        return status == 0;
    }

    public final boolean isRunning() {
        return status == 1;
    }

    public final boolean isCompleted() {
        return status == 3;
    }

    /** A completed download is the only one whose file is valid. */
    public final boolean isValid() {
        return status == 3;
    }

    /** Completed or deleted: no state change is reported for it any more. */
    public final boolean isFinished() {
        // A paused or failed task is not finished, so it can still be resumed.
        return status == 3 || status == 5;
    }

    public final boolean isCanceled() {
        return status == 5;
    }

    /**
     * True once after each change of orderTime: the caller writes the new value to the table, so
     * it is taken as saved here.
     */
    public final synchronized boolean isOrderTimeChanged() {
        // Reads and updates the saved value in one synchronized step: with orderTime 5 and
        // savedOrderTime 3 the first call returns true and the next call returns false.
        boolean changed = orderTime != savedOrderTime;
        savedOrderTime = orderTime;
        return changed;
    }

    public final synchronized String getCurrentDownloadSize() {
        // With no thread offsets yet (for example right after loading from the table), the stored
        // text is returned unchanged.
        if (threadOffsets.isEmpty()) {
            return currentDownloadSize;
        }
        StringBuilder sb = new StringBuilder();
        // Offsets {1: 100, 2: 250} give "1-100,2-250"; HashMap does not fix the order of the
        // pairs.
        for (Map.Entry<Integer, Long> entry : threadOffsets.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(entry.getKey()).append('-').append(entry.getValue());
        }
        // The new text is also cached, so a later call with an empty map still returns it.
        currentDownloadSize = sb.toString();
        return currentDownloadSize;
    }

    @Override
    public DownloadTask clone() {
        try {
            // Object.clone copies every field as is; the strings and the File are shared with the
            // original.
            DownloadTask copy = (DownloadTask) super.clone();
            // The offsets map gets its own copy, so later changes made by the live task's threads
            // do not show in the snapshot.
            copy.threadOffsets = new HashMap<>(threadOffsets);
            return copy;
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so the exception cannot happen here.
            throw new AssertionError(e);
        }
    }

    public static String statusName(int status) {
        switch (status) {
            case 0:
                return "WAITING";
            case 1:
                return "DOWNLOADING";
            case 2:
                return "PAUSING";
            case 3:
                return "COMPLETED";
            case 4:
                return "FAILED";
            case 5:
                return "DELETED";
            case 6:
                return "PAUSED";
            case 8:
                return "ADDED";
            case 9:
                return "RESET";
            default:
                // Codes without a case, such as 7, come out as "UNKNOWN(7)".
                return "UNKNOWN(" + status + ")";
        }
    }

    /**
     * Same text as statusName.
     */
    public static String statusToString(int status) {
        return statusName(status);
    }

    public static String errorName(int errorType) {
        switch (errorType) {
            case 0:
                return "NONE";
            case 1:
                return "SYSTEM_ERROR";
            case 2:
                return "IO_ERROR";
            case 3:
                return "NO_NETWORK";
            case 5:
                return "URL_INVALID";
            case 6:
                return "TOO_MANY_REDIRECTS";
            case 7:
                return "NO_MEMORY";
            case 8:
                return "NO_SPACE";
            case 9:
                return "DEVICE_BUSY";
            case 10:
                return "TIMEOUT";
            case 11:
                return "SERVER_ERROR";
            case 12:
                return "CONNECTION_ABORTED";
            // Codes without a case, such as 4, come out as "UNKNOWN(4)".
            default:
                return "UNKNOWN(" + errorType + ")";
        }
    }
}
