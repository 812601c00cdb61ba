/*
 * Plain mutable holder with four public fields and no logic; callers fill and read them directly.
 */
package unnamed;

/**
 * The suggestion shown inline in the omnibox: its display text, an optional richer text shown
 * while editing, its URL and its type.
 */
public final class SuggestionData {
    public CharSequence text;
    public CharSequence richText;
    public String url;
    public int type;
}
