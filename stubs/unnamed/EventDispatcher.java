package unnamed;

import android.os.Handler;

/**
 * Stands in for the crash-reporting library's controller: its handler runs the log writes in
 * order, off the main thread (on TaskRunner's worker).
 */
public final class EventDispatcher {
    public final Handler handler;

    public EventDispatcher() {
        TaskRunner.ensureHandler();
        handler = TaskRunner.handler;
    }
}
