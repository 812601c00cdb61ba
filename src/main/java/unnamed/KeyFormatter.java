/*
 * Static string helpers, each a plain concatenation in argument order, except buildFileName, which
 * moves the time part in front of the name; post only forwards to MainThreadPoster.
 */
package unnamed;

/**
 * Builds keys, messages and file names out of parts, and posts work to the main thread.
 */
public final class KeyFormatter {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String text, int value) {
        // The int becomes decimal text, so ("id", 7) gives "id7".
        return text + value;
    }

    public static String format(String prefix, int id) {
        return prefix + id;
    }

    public static String formatWithCode(StringBuilder builder, int code, String suffix) {
        // The builder is changed in place: the code and suffix stay appended after the call, so
        // reusing the builder adds to its earlier text. For example, a builder holding "err" with
        // (404, "!") gives "err404!".
        return builder.append(code).append(suffix).toString();
    }

    /** Appends the three parts to the builder and returns its whole text. */
    public static String join(StringBuilder builder, String first, String second, String third) {
        // As with formatWithCode, the builder keeps the appended parts, and the returned string
        // includes any text the builder held before the call.
        return builder.append(first).append(second).append(third).toString();
    }

    /** Same as join, under the name that the Optional copy uses. */
    public static String h(StringBuilder builder, String first, String second, String third) {
        return join(builder, first, second, third);
    }

    /**
     * Puts the time first, like the other download names: ("photo", "10-20-30-", ".jpg") gives
     * "10-20-30-photo.jpg".
     */
    public static String buildFileName(String name, String time, String extension) {
        return time + name + extension;
    }

    public static void post(Runnable runnable) {
        MainThreadPoster.post(runnable);
    }
}
