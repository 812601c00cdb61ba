/*
 * An alert built through DialogHelper's alertController, with a set button and a cancel button.
 * Pressing set marks pendingSetDefault and runs OpenBrowserSettingsRunnable for the activity,
 * choosing its target by whether another browser is already the default. showing follows the show
 * and dismiss calls.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.miui.org.chromium.chrome.R;

/**
 * Prompt to make this app the default browser, shown for one place (see DefaultBrowserHelper).
 * Its positive button opens the settings guide: the system settings one when another browser is
 * the default, the chooser one when none is.
 */
public final class DefaultBrowserDialog extends DialogHelper {
    public final int place;
    public final Activity activity;
    public boolean showing;
    /** The user went to the settings from this prompt and has not come back yet. */
    public boolean pendingSetDefault;

    public DefaultBrowserDialog(int place, Activity activity) {
        super(activity, 0);
        this.place = place;
        this.activity = activity;
        alertController.setTitle(activity.getText(R.string.default_browser_guide_title));
        alertController.setMessage(activity.getText(R.string.default_browser_dialog_message));
        alertController.setButton(BUTTON_POSITIVE, activity.getText(R.string.default_browser_dialog_set),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before the settings open, so it is already true when the user leaves
                        // the app.
                        pendingSetDefault = true;
                        Activity owner = DefaultBrowserDialog.this.activity;
                        new OpenBrowserSettingsRunnable(owner, DefaultBrowserChecker.hasOtherDefault(owner)).run();
                    }
                }, null);
        // Cancel gets no listener of its own and does not touch pendingSetDefault.
        alertController.setButton(BUTTON_NEGATIVE, activity.getText(android.R.string.cancel), null, null);
    }

    @Override
    public void show() {
        super.show();
        // showing turns true only once super.show returns.
        showing = true;
    }

    @Override
    public void dismiss() {
        // Cleared before super.dismiss, so the flag is already false during the dismissal.
        showing = false;
        super.dismiss();
    }
}
