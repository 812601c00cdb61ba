/*
 * Builds a one-button alert through DialogHelper's alert controller, with the incognito title, the
 * tip text and an OK button. Both the button's listener and its message are null.
 */
package unnamed;

import android.app.Activity;

import com.miui.org.chromium.chrome.R;

/** Introduction shown the first time the user turns to incognito mode from the menu. */
public final class IncognitoDialog extends DialogHelper {
    public IncognitoDialog(Activity activity) {
        super(activity, 0);
        alertController.setTitle(activity.getText(R.string.incognito_mode));
        alertController.setMessage(activity.getText(R.string.nav_incognito_tip));
        alertController.setButton(BUTTON_POSITIVE, activity.getText(android.R.string.ok), null, null);
    }
}
