package unnamed;

/**
 * Stands in for the owner of a config service in the Play-services code that ConfigCallable is
 * copied from (not in the served libraries); only its holder of the service is used.
 */
public final class ConfigHolder {
    public ServiceHolder serviceHolder;
}
