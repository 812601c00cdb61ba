/*
 * Runnable that asks the system ActivityManager to clear this app's user data when it runs; if the
 * activity service lookup returns null, it does nothing.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class ClearAppDataRunnable implements Runnable {
    public final Context context;

    public ClearAppDataRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
        if (activityManager != null) {
            activityManager.clearApplicationUserData();
        }
    }
}
