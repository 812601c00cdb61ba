/*
 * Declares the typed PropertyBag keys for the URL bar's inline completion and its window, and the
 * immutable value type stored under AUTOCOMPLETE_TEXT.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import unnamed.PropertyBag;
import unnamed.WindowHolder;

/**
 * Keys of the URL bar's property bag (see AutocompleteMediator).
 */
public final class UrlBarProperties {
    /** The inline completion to show after the typed text. */
    public static final PropertyBag.TypedKey<AutocompleteText> AUTOCOMPLETE_TEXT = new PropertyBag.TypedKey<>();
    /** The window that holds the URL bar. */
    public static final PropertyBag.TypedKey<WindowHolder> WINDOW_HOLDER = new PropertyBag.TypedKey<>();

    /** Typed text and the completion that follows it. */
    public static final class AutocompleteText {
        public final String userText;
        public final String autocompleteText;

        /**
         * Both parts are final, so a different completion needs a new AutocompleteText.
         */
        public AutocompleteText(String userText, String autocompleteText) {
            this.userText = userText;
            this.autocompleteText = autocompleteText;
        }
    }
}
