/*
 * Creates one instance lazily with double-checked locking. The volatile field makes sure other
 * threads see a fully built instance.
 */
package unnamed;

/**
 * Service manager of the browser's main process. ChromeApplication creates the one instance there
 * (other processes of the package have none).
 */
public final class ServiceManager {
    public static volatile ServiceManager instance;

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    /** Starts the app's keep-alive service (CoreService); the browser window asks for it once set up. */
    public void start() {
        // The start request goes to the AppConfig listener found in ListenerRegistry, which
        // performs the actual start.
        ListenerRegistry.get(AppConfig.class).startCoreService();
    }
}
