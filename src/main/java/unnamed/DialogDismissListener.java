/*
 * Listens for the dismissal of a set-default-browser dialog and reports a cancel event unless the
 * dialog marked that the settings are being opened.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Reports a set-default-browser prompt closed without going to the settings. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int place;
    public final Activity activity;

    public DialogDismissListener(int place, Activity activity) {
        this.place = place;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cast requires this listener to be set on a DefaultBrowserDialog; any other dialog
        // type throws ClassCastException here.
        if (!((DefaultBrowserDialog) dialog).pendingSetDefault) {
            DefaultBrowserHelper.reportSettingEvent("cancel");
        }
    }
}
