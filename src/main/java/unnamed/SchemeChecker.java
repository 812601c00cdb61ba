/*
 * Checks whether a URL's scheme, compared case-insensitively, is one of a given list. The blocked
 * list covers file, content and chrome URLs, and the unsafe list covers script URLs.
 */
package unnamed;

import android.net.Uri;

/**
 * Which URL schemes may be opened. A page may not navigate to local files or content, and a tab
 * does not load script URLs as pages.
 */
public final class SchemeChecker {
    public static final String[] BLOCKED_SCHEMES = {"file", "content", "chrome"};
    public static final String[] UNSAFE_SCHEMES = {"javascript", "vbscript"};

    /** Schemes that a page's link must not open. */
    public static boolean isBlockedScheme(String url) {
        return hasScheme(url, BLOCKED_SCHEMES);
    }

    /** Schemes that a tab must not load as a page. */
    public static boolean isUnsafe(String url) {
        return hasScheme(url, UNSAFE_SCHEMES);
    }

    public static boolean hasScheme(String url, String[] schemes) {
        if (url == null) {
            return false;
        }
        // Trimming first means leading spaces cannot hide the scheme: " JavaScript:alert(1)" gives
        // the scheme "JavaScript", which matches "javascript".
        String scheme = Uri.parse(url.trim()).getScheme();
        if (scheme == null) {
            // A URL without a scheme, such as a bare host or a relative path, is never treated as
            // blocked or unsafe.
            return false;
        }
        for (String s : schemes) {
            if (s.equalsIgnoreCase(scheme)) {
                return true;
            }
        }
        return false;
    }
}
