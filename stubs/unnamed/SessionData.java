package unnamed;

/**
 * Stands in for the crash-reporting library's session part of the settings; the settings JSON
 * gives it no values, so it holds none.
 */
public final class SessionData {
}
