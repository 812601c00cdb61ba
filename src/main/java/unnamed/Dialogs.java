/*
 * One static helper that builds and shows a plain AlertDialog; the OK button has no listener, so
 * it only closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a message in a dialog with an OK button.
 */
public final class Dialogs {
    public static void show(Activity activity, String message) {
        // Nothing is shown once the activity is finishing, since its window may already be going
        // away.
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
