/*
 * Switches a window's content between the page layout and the overview. showLayout is the one path
 * that changes layout: it hides the old layout and shows the new one in the container. It compares
 * the overview state before and after, so observers are notified only on a real change. Tab
 * changes go straight to the page layout.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * The content of a browser window: either the current tab's page (pageLayout) or the tab overview
 * (navController, which is also overview, overviewLayout and switcherLayout) over it. It follows
 * the tab the window shows (as an observer of the window's tabs) and tells its observers when the
 * overview shows or hides.
 */
public final class ContentManager extends ContentController implements TabModelSelector.Observer {
    public ViewGroup container;
    public final ActiveLayout pageLayout = new ActiveLayout();
    public final NavController navController;
    public final OverviewLayout overview;
    public final OverviewLayout overviewLayout;
    public final OverviewLayout switcherLayout;
    /** The layout shown. */
    public ActiveLayout layout;
    /** A layout to show again when the content is set up anew (see ChromeTabbedActivity). */
    public ActiveLayout overviewState;
    public WindowTabModel tabModel;
    /** Observer of both tab lists, set by the window. */
    public ItemObserver selectorObserver;

    public ContentManager(ViewGroup container) {
        this.container = container;
        navController = new NavController(this, container);
        overview = navController;
        overviewLayout = navController;
        switcherLayout = navController;
    }

    public ActiveLayout currentState() {
        return layout;
    }

    public void showLayout(ActiveLayout next, boolean animate) {
        // A null layout is ignored and the current one stays.
        if (next == null) return;
        boolean wasOverview = isOverviewShowing();
        if (layout != null && layout != next) layout.hide();
        layout = next;
        // A layout without a tab selector gets this window's tab model before it is shown.
        if (next.selector == null) next.selector = tabModel;
        next.show(container, animate);
        // Example: going from the page to the overview gives false before and true after, so
        // observers hear shown; going from one overview state to another notifies nothing.
        if (isOverviewShowing() != wasOverview) notifyOverview(!wasOverview);
    }

    /** With animate, the overview goes back into the current tab first, when there is one. */
    public void hideOverview(boolean animate) {
        if (!isOverviewShowing()) return;
        // On this path layout is left unchanged here; without animation, a tab model or a current
        // tab, the page is shown at once.
        if (animate && tabModel != null && tabModel.getCurrentTab() != null) {
            navController.scrollToCurrentTab(-1, true);
        } else {
            showLayout(pageLayout, false);
        }
    }

    public void hide(boolean animate) {
        hideOverview(animate);
    }

    @Override
    public boolean isOverviewShowing() {
        // A layout counts only while it is both an overview and marked showing.
        return layout instanceof OverviewLayout && layout.showing;
    }

    public boolean isShowing() {
        return isOverviewShowing();
    }

    /** The overview was left (NavController.onNavScreenExit): the page is shown. */
    public void onOverviewExit() {
        showLayout(pageLayout, false);
    }

    @Override
    public void onTabShown(Tab tab) {
        pageLayout.showTab(tab);
    }
}
