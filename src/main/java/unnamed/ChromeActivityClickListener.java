/*
 * Click listener that, on each click, builds an ActivityModeTask from the stored activity and
 * newTab flag and hands it to MainThread.post instead of doing the work inside onClick.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

public final class ChromeActivityClickListener implements View.OnClickListener {
    public final ChromeActivity activity;
    public final boolean newTab;

    public ChromeActivityClickListener(ChromeActivity activity, boolean newTab) {
        this.activity = activity;
        this.newTab = newTab;
    }

    @Override
    public final void onClick(View view) {
        ChromeActivity activity = this.activity;
        boolean newTab = this.newTab;
        MainThread.post(new ActivityModeTask(activity, newTab));
    }
}
