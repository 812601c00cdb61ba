/*
 * Holds the window's screen mode and its per-orientation toolbar visibility controllers, and
 * paints the status-bar view in the toolbar's colour. Nothing is applied until enabled is set and
 * currentController is present; before that, registerView only records the page's mode on the tab.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Screen mode of the browser window: which bars are shown (ToolbarVisibilityController: 2 hides
 * the toolbar, 3 also the bottom bar, other modes show both), applied through the controller of
 * the current orientation, which ChromeActivity swaps on rotation. Also paints the status-bar
 * area in the toolbar's colour.
 */
public final class ScreenModeManager implements ToolbarListener {
    public final ChromeActivity activity;
    public int mode;
    /** Set once ChromeActivity has built the controllers below. */
    public boolean enabled;
    public ToolbarVisibilityController portraitController;
    public ToolbarVisibilityController landscapeController;
    public ToolbarVisibilityController currentController;
    public View statusView;

    public ScreenModeManager(ChromeActivity activity) {
        this.activity = activity;
    }

    /**
     * A page view added to a tab is laid out for the current mode, like the pages already shown;
     * the tab keeps the screen mode of the page's URL (UrlRegistry.getFullscreenMode).
     */
    public void registerView(int urlMode, MiView view, Tab tab) {
        // Recorded on the tab in every case, even while layout is not yet possible.
        tab.toolbarMode = urlMode;
        if (enabled && currentController != null) {
            // The view is laid out for the window's current mode, not for urlMode.
            currentController.onStateChanged(mode, view);
        }
    }

    @Override
    public void onToolbarColorChanged(int color) {
        // Before the status view exists, colour changes are dropped; later changes still paint it.
        if (statusView != null) {
            statusView.setBackgroundColor(color);
        }
    }
}
