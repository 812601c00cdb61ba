/*
 * Task that writes a non-fatal exception event for the current session, stamped with the time the
 * exception was captured. It does nothing while the controller's uncaught exception handler is
 * handling an exception, and it only logs a warning when no session is open.
 */
package unnamed;

import android.util.Log;

import java.util.Date;

public final class NonFatalEventRecorder implements Runnable {
    public final EventDispatcher controller;
    public final Date date;
    public final Throwable throwable;
    public final Thread thread;

    @Override
    public final void run() {
        UncaughtHandler handler = this.controller.uncaughtHandler;
        if (!(handler != null && handler.handling.get())) {
            // Event time in whole seconds, truncated; for example, 12999 ms gives 12 s.
            long timestamp = this.date.getTime() / 1000L;
            String currentSessionId = this.controller.getCurrentSessionId();
            if (currentSessionId == null) {
                Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", (Throwable) null);
            } else {
                ReportingCoordinator writer = this.controller.sessionWriter;
                Throwable throwable = this.throwable;
                Thread thread = this.thread;
                StringBuilder message = new StringBuilder("Persisting non-fatal event for session ");
                message.append(currentSessionId);

                // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message.toString(), (Throwable)null);
                }

                writer.persistEvent(throwable, thread, currentSessionId, "error", timestamp, false);
            }
        }

    }

    public NonFatalEventRecorder(EventDispatcher controller, Date date, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.date = date;
        this.throwable = throwable;
        this.thread = thread;
    }
	
}
