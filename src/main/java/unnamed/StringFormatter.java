/*
 * Two static helpers: one joins a message with a value, the other clamps a security level to an
 * icon type.
 */
package unnamed;

/**
 * Builds the texts of error messages.
 */
public final class StringFormatter {
    /** The message followed by the value it is about, e.g. "Unknown delete URI content://...". */
    public static String format(String message, Object value) {
        // Plain concatenation, so a null value appears as "null".
        return message + value;
    }

    /**
     * The omnibox's icon type for a tab's security level (see NavigationBar.updateFavicon): levels
     * 1 to 3 keep their number and show a lock or verify icon, any other level is 0, the favicon.
     */
    public static int toType(int securityLevel) {
        // E.g. 2 gives 2, while 5 and -1 both give 0.
        return securityLevel >= 1 && securityLevel <= 3 ? securityLevel : 0;
    }
}
