/*
 * Forwards a shown tab to the content manager's page layout, using the selector given to the
 * superclass to check which tab is current.
 */
package unnamed;

/**
 * Listener on every tab of a window for its content: a tab that shows itself (the window shows its
 * current tab again on resume, without the tab lists) gets its page into the page area. It stays
 * attached as long as the window's tabs.
 */
public final class TabStateListener extends TabModelSelectorObserver {
    public final ContentManager manager;

    public TabStateListener(ContentManager manager, WindowTabModel tabModel) {
        // WindowTabModel must also be a TabModelSelector at runtime, or this cast throws
        // ClassCastException.
        super((TabModelSelector) tabModel);
        this.manager = manager;
    }

    @Override
    public void onShown(Tab tab) {
        if (tab == selector.getCurrentTab()) manager.pageLayout.showTab(tab);
    }
}
