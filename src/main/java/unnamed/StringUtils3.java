package unnamed;

import android.net.Uri;
import android.util.Patterns;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * URL text helpers: mending typed addresses into loadable URLs, telling URLs from other text and
 * taking the host out of a URL.
 */
public final class StringUtils3 {
    /**
     * A URL that the browser loads itself (web, file and in-page schemes); group 1 is the scheme
     * with its separator, group 2 the rest.
     */
    public static final Pattern URL_PATTERN =
            Pattern.compile("(?i)((?:http|https|file)://|(?:about|data|javascript|blob):)(.*)");

    /** The same pattern: a URL that does not match it is handed to other apps as an intent. */
    public static final Pattern WEB_MATCH = URL_PATTERN;

    private static final Pattern HAS_SCHEME = Pattern.compile("(?i)[a-z][a-z0-9+.-]*://.*");

    /**
     * Lower-cases a letters-only scheme and gives "http:" and "https:" their two slashes
     * ("HTTP:/a.com" gives "http://a.com"); anything else is left as it is.
     */
    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        int colon = url.indexOf(':');
        // Only an all-letter scheme is lower-cased, so "Mailto:x" gives "mailto:x", while "a1:x"
        // is left as it is.
        if (colon > 0 && url.substring(0, colon).matches("[A-Za-z]+")) {
            url = url.substring(0, colon).toLowerCase(Locale.ROOT) + url.substring(colon);
        }
        for (String scheme : new String[] {"http:", "https:"}) {
            if (url.startsWith(scheme) && !url.startsWith(scheme + "//")) {
                String rest = url.substring(scheme.length());
                return scheme + "//" + (rest.startsWith("/") ? rest.substring(1) : rest);
            }
        }
        return url;
    }

    /**
     * Turns typed text into a loadable URL: it is trimmed and normalized, and a bare address such
     * as "example.com/a" gets "http://". Text that is no URL gives the default search engine's
     * results page for it when it may be a search, else null; empty text gives null.
     */
    public static String fixUrl(String url, boolean canBeSearch) {
        if (url == null) {
            return null;
        }
        // Trimming comes before normalize so leading spaces cannot hide the scheme.
        String text = normalize(url.trim());
        if (text.isEmpty()) {
            return null;
        }
        if (URL_PATTERN.matcher(text).matches()) {
            return text;
        }
        // Text containing a space is never treated as a web address, so "a b.com" goes to search.
        if (text.indexOf(' ') < 0 && Patterns.WEB_URL.matcher(text).matches()) {
            // HAS_SCHEME stops an address that already carries a scheme, which URL_PATTERN
            // rejected, from getting a second one.
            return HAS_SCHEME.matcher(text).matches() ? text : "http://" + text;
        }
        // A new loader is built on every call and gets the normalized text.
        return canBeSearch ? new SearchEngineNameLoader(Logger.appContext).getSearchUrl(text) : null;
    }

    /**
     * Same result as fixUrl; this overload is unrelated to the one-argument normalize.
     */
    public static String normalize(String url, boolean canBeSearch) {
        return fixUrl(url, canBeSearch);
    }

    public static String normalizeUrl(String url, boolean canBeSearch) {
        return fixUrl(url, canBeSearch);
    }

    /**
     * True for browser-scheme URLs and bare web addresses; with searching off, plain words give
     * false.
     */
    public static boolean isUrl(String text) {
        return fixUrl(text, false) != null;
    }

    /** The host of a URL, which may lack its scheme; null for text that is no URL. */
    public static String getHost(String url) {
        String fixed = fixUrl(url, false);
        // Uri.getHost can still return null, e.g. for opaque URLs such as "about:blank".
        return fixed == null ? null : Uri.parse(fixed).getHost();
    }

    public static String extractHost(String url) {
        return getHost(url);
    }

    public static String extractDomain(String url) {
        return getHost(url);
    }
}
