/*
 * Holds the manager whose page layout loses a tab's page when that tab closes; other tab events
 * keep ItemObserver's behaviour.
 */
package unnamed;

/** Observer of a window's tab lists for its content: a closed tab's page leaves the page area. */
public final class SelectorObserver extends ItemObserver {
    public final ContentManager manager;

    public SelectorObserver(ContentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTabClosed(Tab tab) {
        manager.pageLayout.removeTab(tab);
    }
}
