/*
 * Builds everything the engine keeps for one new download. The constructor fills a fresh
 * DownloadTask from its arguments, clones it once into copy, and gives the live task to a new
 * MultiThreadDownloadWorker.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The engine's entry for one download: the live task, the snapshot object that restoreTask()
 * refreshes for messages, and the worker that downloads it.
 */
public final class DownloadTaskHolder {
    public final DownloadTask task;
    /**
     * Cloned once when the holder is built; it does not follow the live task until restoreTask()
     * refreshes it.
     */
    public final DownloadTask copy;
    public final DownloadWorker worker;

    public DownloadTaskHolder(Context context, MultiThreadsDownloadEngine engine, String url, File directory,
            String fileName, String userAgent, String referer, String mimeType, int status) {
        DownloadTask task = new DownloadTask();
        task.url = url;
        task.directory = directory;
        // folder and filePath stay null when directory is null.
        task.folder = directory != null ? directory.getPath() : null;
        task.fileName = fileName;
        task.userAgent = userAgent;
        task.referer = referer;
        task.mimeType = mimeType;
        task.status = status;
        if (directory != null && fileName != null) {
            // The full path is set only when both directory and name are known.
            task.filePath = new File(directory, fileName).getPath();
        }
        this.task = task;
        this.copy = task.clone();
        // The worker changes the live task, never the copy.
        this.worker = new MultiThreadDownloadWorker(context, engine, task);
    }
}
