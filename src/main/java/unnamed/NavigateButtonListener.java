/*
 * Click handler bound to one activity. Every click calls onHideCustomView, which takes down the
 * view shown over the page.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * The floating button over a full-screen video: leaves full screen.
 */
public final class NavigateButtonListener implements View.OnClickListener {
    public final ChromeActivity activity;

    public NavigateButtonListener(ChromeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHideCustomView();
    }
}
