/*
 * Reports whether the device runs API level 26 or newer.
 */
package unnamed;

import android.os.Build;

public final class BuildVersionUtil {
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
