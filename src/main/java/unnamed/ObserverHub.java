/*
 * Process-wide Observable created at class load. Every getInstance call returns that same object.
 */
package unnamed;

import java.util.Observable;

/** The window's shared Observable; ToolbarManager drops its observers when the window goes away. */
public final class ObserverHub extends Observable {
    private static final ObserverHub INSTANCE = new ObserverHub();

    public static ObserverHub getInstance() {
        return INSTANCE;
    }
}
