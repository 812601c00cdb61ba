/*
 * Keeps one static reference to the live browser window's callback, so any code can ask whether
 * such a window currently exists.
 */
package unnamed;

/**
 * The browser window that is set up and not yet destroyed leaves its callback in current (see
 * ChromeActivity.prepare and clearSavedCallbacks); a newer window replaces an older one.
 */
public final class WindowCallbackHolder {
    /**
     * Static and not synchronized; it is null whenever no window holds it.
     */
    public static Callback current;

    /** Whether a browser window holds the callback. */
    public static boolean isActive() {
        return current != null;
    }

    /** Marker of a browser window. */
    public interface Callback {
    }
}
