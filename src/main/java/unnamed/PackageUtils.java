/*
 * Checks whether a package is installed by looking it up in the PackageManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about installed packages.
 */
public final class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details, since only NameNotFoundException matters; any
            // other exception propagates.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
