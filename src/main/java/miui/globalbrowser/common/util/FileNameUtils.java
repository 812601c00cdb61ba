/*
 * Pulls the extension out of a bare file name or a path.
 */
package miui.globalbrowser.common.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * File name helpers.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** The lower-case extension after the last dot of the name, or "" when there is none. */
    public static String getExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        // Returns "" when there is no dot, when the dot sits in a directory name, or when the dot
        // is last. For example, "a.b/c" has its dot at 1, before the slash at 3, and "x." ends in
        // its dot. "Photo.JPG" gives "jpg", and Locale.ROOT keeps the lower-casing the same
        // whatever the device language.
        if (dot < 0 || dot < slash || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
