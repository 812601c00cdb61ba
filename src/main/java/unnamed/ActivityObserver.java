package unnamed;

/**
 * Key in ListenerRegistry of the observer of the browser window; the window drops it when it is
 * destroyed.
 */
public interface ActivityObserver {
}
