/*
 * Publishers and subscribers meet through a listener interface. register and unregister edit the
 * shared subscribers map under its lock, and get builds a proxy of the interface that fans every
 * call out to the live subscribers. Cleared references are dropped only by unregister; get simply
 * skips them.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Interface-keyed event bus: objects register under a listener interface, and get() returns an
 * object of that interface whose calls reach every registered object still alive. Subscribers
 * are held weakly, so one that never unregisters is not kept alive by the bus.
 */
public final class EventBus {
    /** Listener interface to weak references of its subscribers; synchronize on it to use it. */
    public static final HashMap<Class<?>, List<WeakReference<Object>>> subscribers = new HashMap<>();

    public static void register(Class<?> listenerClass, Object subscriber) {
        synchronized (subscribers) {
            List<WeakReference<Object>> list = subscribers.get(listenerClass);
            if (list == null) {
                list = new ArrayList<>();
                subscribers.put(listenerClass, list);
            }
            // There is no duplicate check, so an object registered twice under one interface gets
            // each call twice until unregister removes both entries.
            list.add(new WeakReference<>(subscriber));
        }
    }

    /**
     * Drops the subscriber from the interface's list, together with entries already cleared.
     */
    public static void unregister(Class<?> listenerClass, Object subscriber) {
        synchronized (subscribers) {
            List<WeakReference<Object>> list = subscribers.get(listenerClass);
            if (list == null) {
                return;
            }
            Iterator<WeakReference<Object>> iterator = list.iterator();
            while (iterator.hasNext()) {
                Object registered = iterator.next().get();
                // Compares by identity and keeps looping, so every entry of the subscriber is
                // removed, along with any whose object was already collected.
                if (registered == null || registered == subscriber) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns a proxy that calls the invoked method on each subscriber of the interface, in
     * registration order, on the calling thread; it returns the last subscriber's result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(final Class<T> listenerClass) {
        // A new proxy is made on each call, and its methods inherited from Object, such as
        // toString, are also dispatched to the subscribers.
        return (T) Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Taken as a snapshot, so subscribers may register or unregister while
                        // they are being called.
                        List<Object> targets = new ArrayList<>();
                        // Only the snapshot is taken under the lock; the calls below run outside
                        // it, and the strong references in targets keep each subscriber alive
                        // until it has been called.
                        synchronized (subscribers) {
                            List<WeakReference<Object>> list = subscribers.get(listenerClass);
                            if (list != null) {
                                for (WeakReference<Object> reference : list) {
                                    Object subscriber = reference.get();
                                    if (subscriber != null) {
                                        targets.add(subscriber);
                                    }
                                }
                            }
                        }
                        Object result = null;
                        for (Object target : targets) {
                            try {
                                result = method.invoke(target, args);
                            } catch (InvocationTargetException e) {
                                // The subscriber's own exception is rethrown, and subscribers
                                // after it in the list are not called.
                                throw e.getCause();
                            }
                        }
                        // With no live subscriber this is null, which a method with a primitive
                        // return type cannot return, so such methods need at least one subscriber.
                        return result;
                    }
                });
    }
}
