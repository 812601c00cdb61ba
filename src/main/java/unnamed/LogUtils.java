/*
 * Routes debug lines to Logger only while debugEnabled is true. debugEnabled copies Logger.debug
 * once, when this class loads, so later changes there are not seen.
 */
package unnamed;

/**
 * Log calls of the page-download helpers; debug output only when debugEnabled is set.
 */
public final class LogUtils {
    public static boolean debugEnabled = Logger.debug;

    private LogUtils() {
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Logger.debug(tag, msg);
        }
    }

    public static void warning(String tag, String msg) {
        Logger.warning(tag, msg);
    }
}
