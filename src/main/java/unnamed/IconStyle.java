/*
 * Immutable value class with a private constructor, so DEFAULT is the only instance the shown code
 * creates.
 */
package unnamed;

/**
 * What the URL bar shows as text; DEFAULT is the empty text, which lets the hint show.
 */
public final class IconStyle {
    public static final IconStyle DEFAULT = new IconStyle("");

    public final CharSequence displayText;

    private IconStyle(CharSequence displayText) {
        this.displayText = displayText;
    }
}
