/*
 * Flips the toolbar layout's content-attached flag: false while the tab overview is shown, and
 * true again once the overview is hidden.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.toolbar.ToolbarManager;

/** Tells the top toolbar whether the page content is under it or the tab overview covers it. */
public final class LayoutObserver implements ContentController.OverviewObserver {
    public final ToolbarManager manager;

    public LayoutObserver(ToolbarManager manager) {
        this.manager = manager;
    }

    @Override
    public void onOverviewShown() {
        manager.toolbarLayout.setContentAttached(false);
    }

    @Override
    public void onOverviewHidden() {
        manager.toolbarLayout.setContentAttached(true);
    }
}
