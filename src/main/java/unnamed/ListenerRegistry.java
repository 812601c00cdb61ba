/*
 * A static map keyed by class and guarded by the class lock: register puts an entry, get reads one
 * with an unchecked cast, and remove and unregisterAll drop one. Keys are exact Class objects, so
 * a value registered under its own class is not found by an interface it implements.
 */
package unnamed;

import java.util.HashMap;

/**
 * Maps a listener interface to the one object that implements it for the app, so code can reach
 * that object without holding it; get() answers null while none is registered.
 */
public final class ListenerRegistry {
    private static final HashMap<Class<?>, Object> implementations = new HashMap<>();

    /** Owner (the measurement dispatcher) whose calls this instance stands for. */
    public final Object dispatcher;

    public ListenerRegistry(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Registers the implementation, replacing any earlier one for the same interface.
     */
    public static synchronized <T> void register(Class<T> listenerClass, T implementation) {
        implementations.put(listenerClass, implementation);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> listenerClass) {
        // The cast is unchecked, but register's signature ties each value to its key's type.
        return (T) implementations.get(listenerClass);
    }

    public static synchronized void remove(Class<?> listenerClass) {
        implementations.remove(listenerClass);
    }

    public static void unregisterAll(Class<?> listenerClass) {
        // Removes the single entry for that class, since the map holds at most one per key.
        remove(listenerClass);
    }
}
