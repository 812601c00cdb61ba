/*
 * Cancels the banner's scheduled slide-out, hides the tapped view at once, and launches the intent
 * built by Logger.getDownloadIntent.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Tap on the "download started" banner of the browser window: hides the banner and opens the
 * downloads screen.
 */
public final class PlaceholderClickListener implements View.OnClickListener {
    public final int kind;
    public final ChromeActivity activity;

    public PlaceholderClickListener(int kind, ChromeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Removing the posted runnable keeps a slide-out from being queued for a banner that is
        // already gone.
        if (activity.pendingHideRunnable != null) {
            activity.handler.removeCallbacks(activity.pendingHideRunnable);
        }
        view.setVisibility(View.GONE);
        activity.startActivity(Logger.getDownloadIntent(activity));
    }
}
