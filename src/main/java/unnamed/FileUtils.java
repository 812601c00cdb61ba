/*
 * Static helpers for the download engine: recursive deletion of a file or directory tree, and
 * removal of characters a file name cannot hold.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers of the download engine.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file or directory tree at path; true when nothing is left there. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles can return null on an I/O error; then only this entry itself is deleted.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // The children's results are ignored; if any child remains, the parent's delete
                // fails, and that decides the result.
                delete(child);
            }
        }
        // A path that is already gone also counts as success.
        return file.delete() || !file.exists();
    }

    /** Removes characters a file name cannot hold (path separators, control and reserved characters). */
    public static String sanitizeName(String name) {
        if (name == null) {
            return null;
        }
        // E.g. "a/b:c?.mp4 " becomes "abc.mp4"; a name made only of such characters becomes an
        // empty string.
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").trim();
    }
}
