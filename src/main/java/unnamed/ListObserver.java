/*
 * Base class whose callbacks are all empty, so a subclass overrides only the events it needs.
 */
package unnamed;

/**
 * Observer of a tab model's list of items; every callback does nothing unless overridden.
 */
public abstract class ListObserver {
    /** The model has restored its items and is ready. */
    public void onReady() {
    }

    /** The current item changed. */
    public void onTabChanged(Item item) {
    }

    /** The list has become non-empty. */
    public void onListReady() {
    }

    public void onTabAdded(Item item) {
    }
}
