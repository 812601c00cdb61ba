/*
 * Holds one static check that a download's file on disk is complete.
 */
package unnamed;

import java.io.File;

/**
 * Checks on a download's file.
 */
public final class DownloadTaskUtils {
    private DownloadTaskUtils() {
    }

    /** True when the file exists and holds every byte of a known total size. */
    public static boolean isDownloadFinished(DownloadTask task) {
        // A null task, an unknown size (0 or less) or no path counts as unfinished.
        if (task == null || task.fileSize <= 0 || task.filePath == null) {
            return false;
        }
        File file = new File(task.filePath);
        // All three must hold: with fileSize 1000, a file length of 1000 and downloadedSize 1000
        // the result is true, while a file length of 999 gives false.
        return file.exists() && file.length() == task.fileSize && task.downloadedSize >= task.fileSize;
    }
}
