package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands in for the crash-reporting library's uncaught-exception handler: handling is set while
 * it is writing out a crash.
 */
public final class UncaughtHandler {
    public final AtomicBoolean handling = new AtomicBoolean(false);
}
