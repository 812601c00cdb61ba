/*
 * Dialog button listener that records a declined answer by setting confirmed to false on the
 * dialog state object shared with the preference that showed it.
 */
package unnamed;

import android.content.DialogInterface;

import com.miui.org.chromium.chrome.browser.preferences.ConfirmDialogState;

/** Cancel button of a ConfirmPreference dialog: marks the answer as no. */
public final class ConfirmNegativeListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogState state;

    public ConfirmNegativeListener(ConfirmDialogState state) {
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        state.confirmed = false;
    }
}
