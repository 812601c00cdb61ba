/*
 * A plain mutable holder from which the toolbar getters derive their answers: the tab, tab model
 * and flag are assigned from outside and read on each call.
 */
package unnamed;

/**
 * What the toolbars show: the tab that ToolbarManager picked from the tab model, and whether
 * that tab has its feature flag (incognito) on.
 */
public final class ToolbarDataProvider {
    public Tab tab;
    public TabModel tabModel;
    public boolean featureEnabled;

    public Tab getCurrentTab() {
        return tab;
    }

    /** The page theme colour the toolbar paints for the current tab, or 0 when there is none. */
    public int getPrimaryColor() {
        // The colour is read from the tab's loadFlags field; with no tab, or with loadFlags 0, the
        // toolbar has no brand colour.
        return tab == null ? 0 : tab.loadFlags;
    }

    /** Whether the toolbar follows a theme colour set by the page, which never happens in incognito. */
    public boolean isUsingBrandColor() {
        return !featureEnabled && getPrimaryColor() != 0;
    }

    /** Whether the current tab shows the browser's own new tab page. */
    public boolean getNewTabPageForCurrentTab() {
        return tab != null && tab.isShowingNativePage();
    }
}
