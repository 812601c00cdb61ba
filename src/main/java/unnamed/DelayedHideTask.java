/*
 * Posted with a delay to hide the button; it acts only if a full-screen view is still up.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Hides the floating button over a full-screen video once it was left alone for a while.
 */
public final class DelayedHideTask implements Runnable {
    public final ChromeActivity activity;
    public final ImageButton button;

    public DelayedHideTask(ChromeActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        // If the custom view is gone, the button is left as it is.
        if (activity.customView != null) {
            button.setVisibility(View.GONE);
        }
    }
}
