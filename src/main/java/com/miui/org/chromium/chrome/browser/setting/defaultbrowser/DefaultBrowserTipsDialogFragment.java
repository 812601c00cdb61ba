/*
 * Builds a two-button dialog. The positive button starts the default-browser settings path through
 * OpenBrowserSettingsRunnable, and the negative one only closes the dialog.
 */
package com.miui.org.chromium.chrome.browser.setting.defaultbrowser;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.miui.org.chromium.chrome.R;

import unnamed.DefaultBrowserChecker;
import unnamed.DialogHelper;
import unnamed.OpenBrowserSettingsRunnable;

/** Tip suggesting to make this app the default browser, with a button to the settings guide. */
public class DefaultBrowserTipsDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is captured when the dialog is built and used later by the click listener.
        final Activity activity = getActivity();
        DialogHelper.Builder builder = new DialogHelper.Builder(activity);
        builder.setTitle(R.string.default_browser_guide_title);
        builder.setMessage(R.string.default_browser_dialog_message);
        builder.setPositiveButton(R.string.default_browser_dialog_set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Whether another browser is already the default is checked at click time, not
                // when the dialog was built.
                new OpenBrowserSettingsRunnable(activity, DefaultBrowserChecker.hasOtherDefault(activity)).run();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
