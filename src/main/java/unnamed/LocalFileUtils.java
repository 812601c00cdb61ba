/*
 * A single static check that combines an empty-path test with LockPatternHelper.isLockedPath.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Tells which downloaded files stay out of the downloads list's "new" marks.
 */
public final class LocalFileUtils {
    private LocalFileUtils() {
    }

    /** Files without a path and files in the private (locked) folder are not marked. */
    public static boolean isExcluded(String path) {
        // isEmpty covers both null and "", so isLockedPath is never called with null.
        return TextUtils.isEmpty(path) || LockPatternHelper.isLockedPath(path);
    }
}
