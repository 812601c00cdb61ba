/*
 * Checks the two location permissions at run time: either coarse or fine is enough, and a null
 * context answers false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app may read the device location.
 */
public final class LocationAccess {

    public static boolean isAllowed(Context context) {
        return context != null
                && (context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED);
    }
}
