/*
 * Holds only a static, mutable instance field; the class defines no other state or behaviour.
 */
package unnamed;

/**
 * Deferred start-up work of the browser window; ChromeTabbedActivity creates the one instance
 * and hands it to the StartupRunnable that it runs on the single background thread.
 */
public final class StartupHelper {
    public static StartupHelper instance;
}
