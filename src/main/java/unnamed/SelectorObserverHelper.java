/*
 * Links overview events to the tab selector's persistence. Only onOverviewShown is handled, and it
 * queues just the visible tab.
 */
package unnamed;

/**
 * Tells a window's tabs about its overview: when the overview shows, the page left behind is
 * queued to be saved, since tabs are then switched or closed.
 */
public final class SelectorObserverHelper implements ContentController.OverviewObserver {
    public final TabModelSelector selector;

    public SelectorObserverHelper(TabModelSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onOverviewShown() {
        // With no visible tab nothing is queued; tabs that are not visible are never queued here.
        if (selector.visibleTab != null) selector.persistence.addTabToSaveQueue(selector.visibleTab);
    }
}
