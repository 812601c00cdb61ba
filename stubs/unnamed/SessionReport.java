package unnamed;

/**
 * Stands in for the crash-reporting library's report tagged with its session id.
 */
public final class SessionReport {
    private final String sessionId;

    public SessionReport(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
