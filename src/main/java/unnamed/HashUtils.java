/*
 * Plain string concatenation helpers; a null argument becomes the text "null", as with Java's +
 * operator.
 */
package unnamed;

/**
 * Joins a text with a second text or with a number.
 */
public final class HashUtils {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatWithLong(String text, long value) {
        return text + value;
    }
}
