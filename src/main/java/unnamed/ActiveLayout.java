/*
 * Fills the window with the current tab's page. show records the target container and shows the
 * tab picked by selector. showTab swaps the page views, and removeTab takes a closed page away.
 * Both pick the activity's contentContainer when it exists and fall back to the container given to
 * show. The showing flag records only whether this layout is active; hiding removes no views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

/**
 * A way of filling a browser window's content (ContentManager shows one at a time). This plain
 * one shows the current tab's page: the tab's web view group in the window's page area
 * (ChromeActivity.contentContainer).
 */
public class ActiveLayout {
    /**
     * Set from outside; while it is null, show only records the container and shows no tab.
     */
    public WindowTabModel selector;
    /**
     * Fallback page area, used when the tab's activity has no contentContainer.
     */
    public ViewGroup container;
    public boolean showing;

    public void show(ViewGroup container, boolean animate) {
        this.container = container;
        showing = true;
        if (selector != null) showTab(selector.getCurrentTab());
    }

    public void hide() {
        showing = false;
    }

    /**
     * Destroying a layout only marks it hidden; every page view stays where it is.
     */
    public void destroy() {
        hide();
    }

    /** Puts tab's page into the page area in place of the page shown before. */
    public void showTab(Tab tab) {
        // Tabs without a page view are skipped, so showing a new tab that has no page yet leaves
        // the old page visible.
        if (tab == null || tab.webViewGroup == null) return;
        ViewGroup pages = tab.activity.contentContainer != null ? tab.activity.contentContainer : container;
        View page = tab.webViewGroup;
        // Returns early when the page is already in the area. Repeat calls then cause no view
        // churn, and the loop below never removes the page it is about to show.
        if (pages == null || page.getParent() == pages) return;
        // Walks backwards so removing a child does not shift the children still to be visited.
        // Only MiWebViewGroup children are removed; the other views in the area stay.
        for (int i = pages.getChildCount() - 1; i >= 0; i--) {
            if (pages.getChildAt(i) instanceof MiWebViewGroup) pages.removeViewAt(i);
        }
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that still has one. So the page is detached from wherever it was first.
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
        // Below the views that the page area holds over pages.
        pages.addView(page, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes a closed tab's page out of the page area. */
    public void removeTab(Tab tab) {
        // The page is detached from whatever parent it has, even when that is not the page area.
        // Pages without a parent are left alone.
        View page = tab.webViewGroup;
        if (page != null && page.getParent() instanceof ViewGroup) ((ViewGroup) page.getParent()).removeView(page);
    }
}
