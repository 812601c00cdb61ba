package unnamed;

import android.util.Log;

/**
 * Stands in for the crash-reporting library's log-write task. With no crash report to keep the
 * line in, it goes to the system log, stamped with the milliseconds since the library started.
 */
public final class ReplaceFailureEvent implements Runnable {
    public final EventDispatcher dispatcher;
    public final long timestamp;
    public final String message;

    public ReplaceFailureEvent(EventDispatcher dispatcher, long timestamp, String message) {
        this.dispatcher = dispatcher;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("CrashLog", timestamp + " " + message);
    }
}
