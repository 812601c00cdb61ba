/*
 * Sends the action "back" through H123Prompt.report when the prompt is cancelled, for example with
 * the back key.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The incognito prompt was backed out of.
 */
public final class H123CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        H123Prompt.report("back");
    }
}
