/*
 * Holds one constant tag for log calls; the class cannot be instantiated.
 */
package unnamed;

/**
 * Log tag of the omnibox suggestion code.
 */
public final class BrowserLog {
    public static final String TAG = "BrowserSuggestion";

    private BrowserLog() {
    }
}
