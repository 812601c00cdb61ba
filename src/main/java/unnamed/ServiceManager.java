package unnamed;

/**
 * Service manager of the browser's main process. ChromeApplication creates the one instance there
 * (other processes of the package have none).
 */
public final class ServiceManager {
    public static volatile ServiceManager instance;
}
