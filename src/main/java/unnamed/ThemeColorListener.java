/*
 * The colour arrives as a string, left to each listener to parse.
 */
package unnamed;

/** Event-bus listener told the theme colour that a page asks for (a CSS colour string). */
public interface ThemeColorListener {
    void onThemeColorChanged(String themeColor);
}
