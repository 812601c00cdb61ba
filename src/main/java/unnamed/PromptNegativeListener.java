/*
 * Click listener for the dialog's negative button that records the key in deniedPairs; the button
 * index it receives is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" in the open-in-app prompt: the page/app pair is not asked about again.
 */
public final class PromptNegativeListener implements DialogInterface.OnClickListener {
    public final PromptManager manager;
    public final String key;

    public PromptNegativeListener(PromptManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.deniedPairs.add(key);
    }
}
