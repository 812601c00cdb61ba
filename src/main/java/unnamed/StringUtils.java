/*
 * Static string helpers.
 */
package unnamed;

/**
 * String helpers: joining two texts and a prefix test that may ignore case.
 */
public final class StringUtils {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // Compares only the first prefix.length() characters; text shorter than the prefix gives
        // false, and a null argument throws.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
