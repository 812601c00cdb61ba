/*
 * A start-up runnable that chooses its work by kind; only kind 1 does anything.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.ChromeApplication;

/**
 * Background step of the application's start-up, chosen by kind: 1, run once the process is set
 * up, checks the app's downloaded data for updates (BackgroundTasks.checkDataUpdates).
 */
public final class ViewTask implements Runnable {
    public final int kind;
    public final ChromeApplication application;

    public ViewTask(int kind, ChromeApplication application) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public void run() {
        // Any other kind returns at once. Kind 1 hands the application to
        // BackgroundTasks.checkDataUpdates.
        if (kind == 1) {
            BackgroundTasks.checkDataUpdates(application);
        }
    }
}
