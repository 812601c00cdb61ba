/*
 * Two fixed channels, warning and error, each bound to one Log priority under the tag
 * DiagnosticsMonitor; a helper picks the channel and calls one of its log methods.
 */
package unnamed;

import android.util.Log;

/**
 * Diagnostics sink of the database helpers: a warning channel and an error channel that write
 * their messages to the log.
 */
public final class DiagnosticsMonitor {
    private static final String TAG = "DiagnosticsMonitor";

    public final LogChannel warningChannel = new LogChannel(Log.WARN);
    public final LogChannel errorChannel = new LogChannel(Log.ERROR);

    /**
     * One log level. The message comes last, after the values it reports.
     */
    public static final class LogChannel {
        private final int priority;

        LogChannel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, TAG, message);
        }

        public void logWithArg(Object arg, String message) {
            // The message is printed first even though it is passed last: logWithArg(5, "rows")
            // writes "rows: 5", and logWithArgs(1, 2, "m") writes "m: 1, 2".
            log(message + ": " + arg);
        }

        public void logWithArgs(Object arg1, Object arg2, String message) {
            log(message + ": " + arg1 + ", " + arg2);
        }
    }
}
