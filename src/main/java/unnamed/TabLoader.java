/*
 * A selector-wide observer that turns each finished load into a save request; unbind tears it down
 * through destroy.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;

/**
 * Keeps the saved tabs of a browser window up to date: a tab whose page finished loading is
 * queued to be saved, so a window restored after the process died shows that page again.
 */
public final class TabLoader extends TabModelSelectorObserver implements Unbindable {
    public final ChromeTabbedActivity activity;

    public TabLoader(ChromeTabbedActivity activity, TabModelSelector selector) {
        super(selector);
        this.activity = activity;
    }

    /** Tab.onNavigationCommitted fires this when a page has finished loading. */
    @Override
    public void onLoadStopped(Tab tab) {
        selector.persistence.addTabToSaveQueue(tab);
    }

    @Override
    public void unbind() {
        // destroy() is inherited from TabModelSelectorObserver; unbind is how the owner detaches
        // this observer.
        destroy();
    }
}
