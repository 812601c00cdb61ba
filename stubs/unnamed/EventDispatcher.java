package unnamed;

import android.os.Handler;

/**
 * Stands in for the crash-reporting library's controller: its handler runs the log writes in
 * order, off the main thread (on TaskRunner's worker).
 */
public final class EventDispatcher {
    public final Handler handler;
    /** The uncaught-exception handler once one is installed; this stand-in installs none. */
    public UncaughtHandler uncaughtHandler;
    /** Writes events into the open session; unset here, as no session is ever open. */
    public ReportingCoordinator sessionWriter;

    public EventDispatcher() {
        TaskRunner.ensureHandler();
        handler = TaskRunner.handler;
    }

    /** The id of the open session; this stand-in opens no sessions, so there is none. */
    public String getCurrentSessionId() {
        return null;
    }
}
