/*
 * Invokes a reflected method after forcing it accessible, so members hidden by access checks can
 * still be called.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Reflection helpers for framework members that the SDK does not expose.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** Calls the method on receiver (null for a static method) and returns its result. */
    public static Object invoke(Method method, Object receiver, Object... args) throws Exception {
        method.setAccessible(true);
        // Exceptions thrown by the target arrive wrapped in InvocationTargetException, while
        // access and argument errors propagate directly.
        return method.invoke(receiver, args);
    }
}
