package unnamed;

/**
 * Observer of a tab's state. The browser window registers as one (ListenerRegistry); every tab
 * listener (TabListener) is one too.
 */
public interface TabObserver {

    /** The tab's URL or title changed outside a page load, e.g. for an HTTP-auth request. */
    default void onTabUpdated(Tab tab) {
    }
}
