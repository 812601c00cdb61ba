package unnamed;

import android.util.Log;

/**
 * Stands in for the measurement library's logger: an error and a verbose channel, written to the
 * Android log under its tag when that level is loggable.
 */
public final class MeasurementLog {
    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public String getLogTag() {
        return "FA";
    }

    /** One level of the log. */
    public final class Channel {
        private final int level;

        Channel(int level) {
            this.level = level;
        }

        public void log(Object value, String message) {
            write(message + ": " + value);
        }

        public void logPair(Object first, Object second, String message) {
            write(message + ": " + first + ", " + second);
        }

        public void logTriple(String message, Object first, Object second, Object third) {
            write(message + ": " + first + ", " + second + ", " + third);
        }

        private void write(String text) {
            String tag = getLogTag();
            if (Log.isLoggable(tag, level)) {
                Log.println(level, tag, text);
            }
        }
    }
}
