/*
 * Case-insensitive patterns that recognise script, style, image, font and HTML resources by
 * extension, optionally followed by a query string.
 */
package unnamed;

import java.util.regex.Pattern;

public final class ResourcePatterns {
    public static final Pattern jsPattern = Pattern.compile("\\.js(?:\\?.+)?", Pattern.CASE_INSENSITIVE);
    public static final Pattern cssPattern = Pattern.compile("\\.css(?:\\?.+)?", Pattern.CASE_INSENSITIVE);
    /**
     * Unanchored, so with find 'x.JPEG?v=1' matches; jpe?g accepts both jpg and jpeg.
     */
    public static final Pattern imagePattern = Pattern.compile("\\.(?:gif|png|jpe?g|bmp|ico)(?:\\?.+)?", Pattern.CASE_INSENSITIVE);
    public static final Pattern fontPattern = Pattern.compile("\\.(?:ttf|woff)(?:\\?.+)?", Pattern.CASE_INSENSITIVE);
    public static final Pattern htmlPattern = Pattern.compile("\\.html?(?:\\?.+)?", Pattern.CASE_INSENSITIVE);
}
