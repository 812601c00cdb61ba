/*
 * Gives every tab-listener callback an empty body, so a subclass overrides only the events it
 * needs. The class holds no state, so one instance can be registered in several places.
 */
package unnamed;

/**
 * Observer of the tabs in one item (tab group) of a tab model and of their life cycle; every
 * callback does nothing unless overridden. It can also be added to a tab itself.
 */
public abstract class ItemObserver implements TabListener {
    public void onTabAdded(Tab tab) {
    }

    public void onTabClosed(Tab tab) {
    }

    public void onTabSelected(Tab tab, int lastIndex) {
    }

    /**
     * Passes the launch type along with the tab, as onAttached, onPageSwitched and onCommit also
     * do.
     */
    public void onTabNavigated(Tab tab, TabModel.TabLaunchType type) {
    }

    public void onTabUpdated(Tab tab) {
    }

    /** Something in the item changed that has no finer callback. */
    public void onUpdate() {
    }

    public void onAttached(Tab tab, TabModel.TabLaunchType type) {
    }

    public void onOpen(Tab tab) {
    }

    public void onPageSwitched(Tab tab, TabModel.TabLaunchType type) {
    }

    public void onIndexChanged(Tab tab, int index) {
    }

    public void onClose(Tab tab) {
    }

    public void onDetached(Tab tab) {
    }

    public void onCommit(Tab tab, TabModel.TabLaunchType type) {
    }

    public void onFocus(Tab tab) {
    }

    public void onRelease(Tab tab) {
    }
}
