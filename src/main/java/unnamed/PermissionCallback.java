/*
 * Keeps the follow-up step of one permission request and decides from the grant results whether to
 * run it.
 */
package unnamed;

import android.content.pm.PackageManager;

/**
 * A pending request for runtime permissions: runs afterGranted once all of them were granted.
 */
public final class PermissionCallback {
    public final String[] permissions;
    public final Runnable afterGranted;

    public PermissionCallback(String[] permissions, Runnable afterGranted) {
        this.permissions = permissions;
        this.afterGranted = afterGranted;
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // An empty result array grants nothing, so afterGranted does not run.
        if (grantResults.length == 0) {
            return;
        }
        // A single denial stops it; for example, {GRANTED, DENIED} runs nothing. The permissions
        // argument is not consulted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (afterGranted != null) {
            afterGranted.run();
        }
    }
}
