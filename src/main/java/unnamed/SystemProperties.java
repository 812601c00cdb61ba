/*
 * Static helpers: a reflective property reader that falls back to a default value, and a check on
 * whether an activity is still alive.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reads Android system properties through the hidden android.os.SystemProperties.get(String,
 * String), looked up once by reflection. getPropMethod, getMethod and cachedMethod are that one
 * method (null where the class is missing).
 */
public final class SystemProperties {
    public static final Method getPropMethod = findGet();
    public static final Method getMethod = getPropMethod;
    public static final Method cachedMethod = getPropMethod;

    private static Method findGet() {
        try {
            // Any failure, such as the class being absent or the method not found, is caught and
            // becomes null, so loading this class itself never fails.
            return Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The property's value, or defaultValue when it is unset or cannot be read. */
    public static String get(String key, String defaultValue) {
        if (getPropMethod != null) {
            try {
                // get is static, so the receiver is null. Any invocation failure is logged and
                // falls through to defaultValue.
                return (String) getPropMethod.invoke(null, key, defaultValue);
            } catch (Exception e) {
                Log.w("SystemProperties", "get " + key + " failed", e);
            }
        }
        return defaultValue;
    }

    /** True when the activity is finishing or destroyed, so it should show nothing more. */
    public static boolean isActivityBlocked(Activity activity) {
        // Activity.isDestroyed exists only from API level 17.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
