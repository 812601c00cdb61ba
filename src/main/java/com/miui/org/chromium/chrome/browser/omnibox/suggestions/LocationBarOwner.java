/*
 * Implements SuggestionAdapter.ResultListener and keeps the SuggestionsController it was built
 * with.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

/**
 * What the suggestion adapter reports to: the suggestions controller of its location bar.
 */
public final class LocationBarOwner implements SuggestionAdapter.ResultListener {
    public final SuggestionsController controller;

    public LocationBarOwner(SuggestionsController controller) {
        this.controller = controller;
    }
}
