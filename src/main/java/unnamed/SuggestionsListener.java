/*
 * Three void callbacks that return nothing to the caller; each implementer decides what they do.
 */
package unnamed;

/**
 * Registry listener through which other views drive the omnibox: put text into it, or close its
 * suggestions.
 */
public interface SuggestionsListener {
    void insertText(String text);

    void hideSuggestionsView();

    void onDismiss();
}
