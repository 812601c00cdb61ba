package unnamed;

/**
 * Stands in for the crash-reporting library's core: the time it started, which log lines are
 * stamped against, and the controller (dispatcher) that writes them.
 */
public final class PageLoadTimer {
    public final long startTime = System.currentTimeMillis();
    public final EventDispatcher dispatcher = new EventDispatcher();
}
