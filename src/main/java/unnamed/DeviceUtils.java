/*
 * One check, read from the screen configuration.
 */
package unnamed;

import android.content.Context;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A tablet is a device whose smallest screen side is at least 600dp. */
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp ignores rotation: a 360x640dp phone gives 360, so false; 800dp
        // gives true.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
