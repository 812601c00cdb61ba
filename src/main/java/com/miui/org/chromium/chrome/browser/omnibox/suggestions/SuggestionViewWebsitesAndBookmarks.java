/*
 * A suggestion row that stacks the quick-link grid above the bookmark list in one vertical column,
 * and passes night mode and the action listener on to its children. Both child views are created
 * in initView, so setNightMode and setActionListener need initView to have run first, or they hit
 * null fields.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Row of the empty omnibox: the quick-link grid over the bookmark list. A tapped bookmark opens
 * through the row's action listener, like a picked suggestion (see BookmarkOpenListener).
 */
public class SuggestionViewWebsitesAndBookmarks extends BaseSuggestionView implements SuggestionViewBookmarks.OnBookmarkClickListener {
    public SuggestionViewQuickLink quickLinkView;
    public SuggestionViewBookmarks bookmarksView;

    public SuggestionViewWebsitesAndBookmarks(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // The column gives both children the full width and only the height they need, one under
        // the other.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        quickLinkView = new SuggestionViewQuickLink(context);
        column.addView(quickLinkView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bookmarksView = new SuggestionViewBookmarks(context);
        // Bookmark clicks come back to this row, which implements the bookmark view's click
        // listener.
        bookmarksView.setOnBookmarksItemClickListener(this);
        column.addView(bookmarksView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        super.setNightMode(nightMode);
        quickLinkView.setNightMode(nightMode);
        bookmarksView.setNightMode(nightMode);
    }

    @Override
    public void setActionListener(ActionListener actionListener) {
        super.setActionListener(actionListener);
        // Only the quick-link grid receives the listener directly; the bookmark list reports to
        // this row instead (see initView).
        quickLinkView.setActionListener(actionListener);
    }
}
