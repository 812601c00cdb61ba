/*
 * Dialog button listener that records an accepted answer by setting confirmed to true on the
 * dialog state object shared with the preference that showed it.
 */
package unnamed;

import android.content.DialogInterface;

import com.miui.org.chromium.chrome.browser.preferences.ConfirmDialogState;

/** Confirm button of a ConfirmPreference dialog: marks the answer as yes. */
public final class ConfirmPositiveListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogState state;

    public ConfirmPositiveListener(ConfirmDialogState state) {
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        state.confirmed = true;
    }
}
