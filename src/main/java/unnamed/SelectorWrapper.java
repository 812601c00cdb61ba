/*
 * Sends both tab events through one check, so showing a tab and changing its page update the
 * window the same way.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * The browser window's own listener on all its tabs (ChromeTabbedActivity keeps it until its
 * callbacks are cleared): when the current tab is shown or its page changes, the window updates
 * what depends on the home page being shown (ChromeActivity.onTabShown).
 */
public final class SelectorWrapper extends TabModelSelectorObserver {

    public SelectorWrapper(TabModelSelector selector) {
        super(selector);
    }

    @Override
    public void onShown(Tab tab) {
        // Showing a tab is treated as a page update, so both events run the same current-tab
        // check.
        onPageUpdated(tab);
    }

    @Override
    public void onPageUpdated(Tab tab) {
        // Tabs restored before the window has built its home page wait for their next change.
        if (tab == selector.getCurrentTab() && selector.activity.homeView != null) {
            // Events from background tabs never reach the window; only the selector's current tab
            // does.
            ChromeActivity.onTabShown(selector.activity, tab);
        }
    }
}
