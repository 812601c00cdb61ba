package unnamed;

import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionViewWebsitesAndBookmarks;

/**
 * Lays the websites-and-bookmarks row out again after the list has placed it, so a changed
 * column count takes effect.
 */
public final class RefreshLayoutRunnable implements Runnable {
    public final SuggestionViewWebsitesAndBookmarks view;

    public RefreshLayoutRunnable(SuggestionViewWebsitesAndBookmarks view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
