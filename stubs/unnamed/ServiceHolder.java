package unnamed;

/**
 * Stands in for the holder of a config service in the Play-services code that ConfigCallable is
 * copied from (not in the served libraries): ensureReady makes sure the service is set up before
 * service is read.
 */
public abstract class ServiceHolder {
    /** Null until the service is set up. */
    public ClientService service;

    public abstract void ensureReady();
}
