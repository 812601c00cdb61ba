/*
 * Runs later than it was posted, so it first checks the activity: showing a dialog on a finishing
 * or destroyed activity is not possible.
 */
package unnamed;

import android.app.Activity;

/** Shows the set-default-browser prompt for a place, unless the window went away meanwhile. */
public final class ShowDialogRunnable implements Runnable {
    public final int place;
    public final Activity activity;

    public ShowDialogRunnable(int place, Activity activity) {
        this.place = place;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DefaultBrowserHelper.showDialog(place, activity);
        }
    }
}
