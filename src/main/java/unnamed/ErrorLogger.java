/*
 * Static helpers that send caught and reported errors to the Android log at error level and read
 * the layout direction of the default locale. They also do reflection lookups that climb from a
 * class through its superclasses. The class holds a static id counter and two event-name tables as
 * well.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Logs caught errors and reports fatal ones (to the log: there is no crash server), and holds
 * reflection helpers that reach members of any access declared on a class or its superclasses.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    /** Next id handed to a partner bookmark. */
    public static long nextId;

    /** Measurement event names: display names and the internal names logged for them. */
    public static final String[] eventDisplayNames = {"app_background", "app_clear_data", "app_exception",
            "app_remove", "app_update", "error", "firebase_campaign", "first_open", "first_visit",
            "ga_extra_parameter", "in_app_purchase", "notification_dismiss", "notification_foreground",
            "notification_open", "notification_receive", "os_update", "screen_view", "session_start",
            "user_engagement"};
    /**
     * Paired by index with eventDisplayNames, so both arrays must keep the same length and order;
     * for example, index 16, "screen_view", pairs with "_vs".
     */
    public static final String[] eventInternalNames = {"_ab", "_cd", "_ae", "_ui", "_au", "_err", "_cmp",
            "_f", "_v", "_ep", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_vs", "_s", "_e"};

    public static void log(Throwable t) {
        Log.e(TAG, "caught", t);
    }

    public static void logError(Throwable t) {
        log(t);
    }

    public static void report(Throwable t) {
        Log.e(TAG, "reported", t);
    }

    public static boolean isLayoutRtl() {
        // Reads the default locale, not a view's configuration, so the answer can differ from a
        // view whose layout direction was set some other way.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static Method findMethod(Class<?> cls, String name, Class<?>... paramTypes) throws NoSuchMethodException {
        // getDeclaredMethod sees only a class's own members, so the loop climbs superclasses until
        // one declares a match; interfaces are not searched.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, paramTypes);
                // This lets private and protected methods be called too.
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        // Reached when no class up to Object declares the method; the message names the starting
        // class.
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    public static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(cls.getName() + "." + name);
    }

    public static Field getField(Class<?> cls, String name) throws NoSuchFieldException {
        return findField(cls, name);
    }

    public static Object invokeMethod(Method method, Object target, Object... args)
            throws IllegalAccessException, InvocationTargetException {
        // An exception thrown by the called method arrives wrapped in InvocationTargetException.
        return method.invoke(target, args);
    }
}
