/*
 * Cancel listener for the dialog that adds its key to the manager's deniedPairs set; a key already
 * there leaves the set unchanged.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Backing out of the open-in-app prompt counts as a refusal of the page/app pair.
 */
public final class PromptCancelListener implements DialogInterface.OnCancelListener {
    public final PromptManager manager;
    public final String key;

    public PromptCancelListener(PromptManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.deniedPairs.add(key);
    }
}
