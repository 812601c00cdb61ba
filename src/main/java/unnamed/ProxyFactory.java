/*
 * Creates a dynamic proxy for one interface that sends its calls to a handler, or returns null if
 * there is no handler.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProxyFactory {
    @Nullable
    public static <T> T createProxy(@NonNull Class<T> cls, InvocationHandler object) {
        if (object == null) {
            return null;
        }
        // Proxy.newProxyInstance throws IllegalArgumentException if cls is not an interface.
        return cls.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class<?>[]{cls}, object));
    }
}
