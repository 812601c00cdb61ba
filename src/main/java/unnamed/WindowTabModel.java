/*
 * Extends the single tab list contract with what spans a whole window: counting both lists
 * together, activating every tab, switching between normal and incognito, and observing the lists
 * and the shown tab.
 */
package unnamed;

/**
 * The tabs of one browser window, as the window list (TabManagerHolder) keeps them: both lists of
 * TabModel plus what only the window as a whole has.
 */
public interface WindowTabModel extends TabModel {

    /** Normal and incognito tabs together. */
    int getTotalTabCount();

    /** Marks every tab of the window active or not; see Tab.setActive. */
    void setActive(boolean active);

    void selectIncognito(boolean incognito);

    /** True while the window's content shows the tab overview. */
    boolean isOverviewVisible();

    /** Adds an observer of the window's lists and of the tab it shows. */
    void addTabModelObserver(TabModelSelector.Observer observer);
}
