package unnamed;

/**
 * Stands in for the analytics library's logger that its running service installs; it takes the
 * errors that would otherwise go to logcat.
 */
public interface LogSink {
    void logError(Object value, String message);
}
