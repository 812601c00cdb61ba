/*
 * Click handler for one bookmark entry. It passes the bookmark's url to the suggestion adapter's
 * search handler and logs an analytics event.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.view.View;

import unnamed.Analytics;

public final class BookmarkOpenListener implements View.OnClickListener {
    public final SuggestionViewBookmarks.BookmarkAdapter owner;
    public final String url;

    public BookmarkOpenListener(SuggestionViewBookmarks.BookmarkAdapter owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        SuggestionViewBookmarks.OnBookmarkClickListener clickListener = owner.bookmarks.itemClickListener;
        // With no click listener on the bookmarks view, nothing happens and no event is logged.
        if (clickListener != null) {
            String target = url;
            // The listener is cast to the websites-and-bookmarks view, and its action listener is
            // cast to SuggestionAdapter.
            BaseSuggestionView.ActionListener suggestionListener = ((SuggestionViewWebsitesAndBookmarks) clickListener).actionListener;
            if (suggestionListener != null) {
                ((SuggestionAdapter) suggestionListener).onSearchClicked(target, null);
            }
            Analytics.trackEvent("click_bookmark_open");
        }
    }
}
