/*
 * Connects a property bag to the URL bar: the constructor subscribes the mediator to its own bag,
 * and each change of the completion key pushes the typed text and its inline completion into the
 * bar. Changes of any other key, such as the window holder, are ignored.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import unnamed.ObservableBase;
import unnamed.PropertyBag;
import unnamed.PropertyKey;

/**
 * Holds the URL bar's property bag and applies a new inline completion to the URL bar. Callers
 * set a completion only while enabled, that is while the URL bar has focus.
 */
public final class AutocompleteMediator implements ObservableBase.Callback<PropertyKey> {
    public final UrlBar urlBar;
    /**
     * The bag is built with exactly the two keys this mediator deals with.
     */
    public final PropertyBag model = new PropertyBag(UrlBarProperties.AUTOCOMPLETE_TEXT, UrlBarProperties.WINDOW_HOLDER);
    public boolean enabled;

    public AutocompleteMediator(UrlBar urlBar) {
        this.urlBar = urlBar;
        model.addObserver(this);
    }

    @Override
    public void onChanged(ObservableBase<PropertyKey> source, PropertyKey key) {
        if (key == UrlBarProperties.AUTOCOMPLETE_TEXT) {
            UrlBarProperties.AutocompleteText text = model.get(UrlBarProperties.AUTOCOMPLETE_TEXT);
            // A null completion leaves the URL bar's current text as it is.
            if (text != null) {
                urlBar.setAutocompleteText(text.userText, text.autocompleteText);
            }
        }
    }
}
