package unnamed;

/**
 * Stands in for the crash-reporting library's session limits: how many custom exception events a
 * session may hold.
 */
public final class SessionSettings {
    public final int maxCustomExceptionEvents;

    public SessionSettings(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
