package unnamed;

/**
 * Stands in for the analytics library's holder of the installed logger. No analytics service runs
 * here, so it stays null (errors go to logcat) unless a caller installs one.
 */
public final class LogConfig {
    public static volatile LogSink logger;

    private LogConfig() {
    }
}
