package unnamed;

/**
 * Stands in for the usage-tracking service that the main window starts in its deferred start-up.
 * There is no tracking service here, so starting it has nothing to do.
 */
public final class TrackingManager {
    public static volatile TrackingManager instance;

    public void init() {
    }
}
