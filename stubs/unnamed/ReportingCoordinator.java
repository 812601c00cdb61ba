package unnamed;

import android.util.Log;

/**
 * Stands in for the crash-reporting library's session reporting coordinator: its report
 * persistence, and recording an event of a session.
 */
public final class ReportingCoordinator {
    public final ReportPersistence reportPersistence;

    public ReportingCoordinator(ReportPersistence reportPersistence) {
        this.reportPersistence = reportPersistence;
    }

    /**
     * Records an event of type (such as "error") for a session, at timestamp in seconds. With no
     * report files kept here, it goes to the system log, with the thread it happened on unless all
     * threads were asked for.
     */
    public void persistEvent(Throwable event, Thread thread, String sessionId, String type, long timestamp,
            boolean includeAllThreads) {
        String threads = includeAllThreads ? "all threads" : "thread " + thread.getName();
        Log.w("FirebaseCrashlytics", type + " event of session " + sessionId + " at " + timestamp + " (" + threads + ")",
                event);
    }
}
