/*
 * Click listener that first adds the key to allowedPairs. It then tries to start the intent from
 * the activity and, only when a new activity was launched, asks the activity to close the given
 * tab.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * "Open" in the open-in-app prompt: remembers the page/app pair and starts the app; a tab that was
 * opened only for the link is closed.
 */
public final class PromptPositiveListener implements DialogInterface.OnClickListener {
    public final PromptManager manager;
    public final String key;
    public final ChromeActivity activity;
    public final Intent intent;
    public final Tab tab;

    public PromptPositiveListener(PromptManager manager, String key, ChromeActivity activity, Intent intent, Tab tab) {
        this.manager = manager;
        this.key = key;
        this.activity = activity;
        this.intent = intent;
        this.tab = tab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pair is recorded before the launch, so it stays allowed even if starting the app
        // fails.
        manager.allowedPairs.add(key);
        try {
            // Request code -1 asks for no result; startActivityIfNeeded returns false when the
            // caller should handle the intent itself, and then the tab is kept.
            if (activity.startActivityIfNeeded(intent, -1)) {
                activity.closeEmptyTab(tab);
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            // A missing or forbidden target is only logged, and the tab is left open.
            Logger.warn("PromptManager", "cannot open " + intent + ": " + e);
        }
    }
}
