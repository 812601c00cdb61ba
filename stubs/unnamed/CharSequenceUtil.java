package unnamed;

/**
 * Stands in for NotificationCompat.Builder's protected text limit (limitCharSequenceLength),
 * which NotificationAction applies to its title.
 */
public final class CharSequenceUtil {
    /** Longest text a notification keeps: 5 KiB characters. */
    public static final int MAX_LENGTH = 5 * 1024;

    private CharSequenceUtil() {
    }

    /** The text cut to MAX_LENGTH characters; null stays null. */
    public static CharSequence toCharSequence(CharSequence text) {
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }
}
