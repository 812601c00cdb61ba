/*
 * Lets the home page open links in the browser window it sits in, without holding the tab itself.
 * The current tab is looked up anew for every URL.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Home page host of the browser window: gives the home page its ChromeActivity and loads the
 * URLs that the home page opens into the window's current tab.
 */
public final class ActivityDelegate implements HomeHost {
    public final ChromeActivity activity;

    public ActivityDelegate(ChromeActivity activity) {
        this.activity = activity;
    }

    /** Loads the URL in the current tab, as a link; nothing happens while there is no tab. */
    public void loadUrl(String url) {
        Tab tab = activity.getCurrentTab();
        if (tab != null) {
            // Transition type 0 is passed with every URL.
            tab.loadUrl(new LoadUrlParams(url, 0));
        }
    }
}
