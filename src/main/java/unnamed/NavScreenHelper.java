/*
 * Non-instantiable holder for TabbedHost, an interface that declares no methods.
 */
package unnamed;

/**
 * Holder of the tab overview's view of the window that hosts it.
 */
public final class NavScreenHelper {
    private NavScreenHelper() {
    }

    /** The tabbed window that shows the tab overview. */
    public interface TabbedHost {
    }
}
