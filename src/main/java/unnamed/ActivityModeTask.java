/*
 * Runnable for the snackbar's action; the constructor's flag picks which screen opens. It must run
 * while the activity can still start activities.
 */
package unnamed;

import android.content.Intent;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

import miui.globalbrowser.privatefolder.PrivateFolderActivity;

/**
 * "View" on the download-completed snackbar: opens the hidden space for a file saved there (it
 * asks for the lock pattern itself), else the downloads screen.
 */
public final class ActivityModeTask implements Runnable {
    public final ChromeActivity activity;
    /**
     * True when the downloaded file was saved in the hidden space.
     */
    public final boolean lockedPath;

    public ActivityModeTask(ChromeActivity activity, boolean lockedPath) {
        this.activity = activity;
        this.lockedPath = lockedPath;
    }

    @Override
    public final void run() {
        // Both intents start from this activity. For the hidden space the lock check is left to
        // PrivateFolderActivity itself.
        activity.startActivity(lockedPath
                ? new Intent(activity, PrivateFolderActivity.class)
                : Logger.getDownloadIntent(activity));
    }
}
