/*
 * A thin static front over EventBus: get reads the bus, while remove and unregister drop the whole
 * entry for an interface while holding the subscriber collection's lock.
 */
package unnamed;

/**
 * The EventBus seen as a registry of services: a service is the set of objects registered on the
 * bus under an interface, reached through get and dropped as a whole by remove.
 */
public final class ServiceRegistry {
    public static <T> T get(Class<T> service) {
        return EventBus.get(service);
    }

    /** Drops every object registered under the interface. */
    public static void remove(Class<?> service) {
        synchronized (EventBus.subscribers) {
            EventBus.subscribers.remove(service);
        }
    }

    public static void unregister(Class<?> service) {
        // Has the same effect as remove.
        remove(service);
    }
}
