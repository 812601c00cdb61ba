package unnamed;

/**
 * Stands in for a config service in the Play-services code that ConfigCallable is copied from
 * (not in the served libraries): the value stored under a key of a namespace.
 */
public interface ClientService {
    /** The value of key in namespace, or defaultValue when it has none. */
    String fetchValue(String namespace, String key, String defaultValue);
}
