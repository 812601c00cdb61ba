/*
 * Two mutable static slots with no code of their own; whatever performs the lookup fills them, and
 * readers must handle null.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * The vendor system's night-mode injector (android.util.NightModeInjector), looked up by
 * reflection once and kept here; null until then, and on systems without it.
 */
public final class SystemUtil {
    public static Class<?> nightModeInjectorClass;
    public static Method setForceNightModeMethod;
}
