package unnamed;

/**
 * Stands in for the crash-reporting library's entry point (its getInstance()), which the error
 * page uses to log a failed text substitution. It holds the library's core as pageLoadTimer.
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public final PageLoadTimer pageLoadTimer = new PageLoadTimer();

    public static ServiceLocator getInstance() {
        // The library's getInstance throws when no default app is set up; this one never does.
        return INSTANCE;
    }
}
