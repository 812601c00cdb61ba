/*
 * Asks before ad blocking is switched on; the caller passes where the request came from.
 * Confirming first records the source and then turns blocking on. Cancel closes the dialog with no
 * other effect.
 */
package unnamed;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Offers to turn ad blocking on: from the menu's ad-block item (source "1") or once a page was
 * found to show ads (source "2", see AdCheckHelper). Confirming switches it on through
 * AdCheckHelper.setAdBlockEnabled and records the source.
 */
public final class AdBlockDialog extends DialogHelper {
    public AdBlockDialog(ChromeActivity activity, String source) {
        // Theme 0 is passed to DialogHelper; the title and buttons are set straight on its alert
        // controller.
        super(activity, 0);
        alertController.setTitle(activity.getText(R.string.action_ad_block));
        alertController.setButton(BUTTON_POSITIVE, activity.getText(android.R.string.ok), (dialog, which) -> {
            // The source string is recorded unchanged as the event's value, before blocking is
            // enabled.
            Analytics.record("adblock_dialog_enable", source);
            AdCheckHelper.setAdBlockEnabled(activity, true);
        }, null);
        // With no listener, Cancel only closes the dialog.
        alertController.setButton(BUTTON_NEGATIVE, activity.getText(android.R.string.cancel), null, null);
    }
}
