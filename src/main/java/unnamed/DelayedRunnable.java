/*
 * Reopens the activity's gate for full-screen requests by setting its first-request flag back to
 * true when run.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Accepts full-screen requests again, 2 s after the last accepted one.
 */
public final class DelayedRunnable implements Runnable {
    public final ChromeActivity activity;

    public DelayedRunnable(ChromeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.firstFullscreenRequest = true;
    }
}
