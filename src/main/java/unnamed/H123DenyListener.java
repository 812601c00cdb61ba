/*
 * Sends the action "cancel" through H123Prompt.report when the negative button is pressed; nothing
 * else happens.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" in the incognito prompt.
 */
public final class H123DenyListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        H123Prompt.report("cancel");
    }
}
