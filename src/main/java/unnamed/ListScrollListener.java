/*
 * Bound to one SuggestionViewItem; removes that item's popup from its window manager as soon as
 * the list leaves the idle state.
 */
package unnamed;

import android.widget.AbsListView;

import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionViewItem;

/**
 * Closes a suggestion row's delete-from-history popup as soon as the list starts scrolling.
 */
public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final SuggestionViewItem item;

    public ListScrollListener(SuggestionViewItem item) {
        this.item = item;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state, a touch scroll or a fling, triggers the removal. The attach check
        // keeps removeView away from a popup that is not in the window, which the window manager
        // would reject with an exception.
        if (scrollState != SCROLL_STATE_IDLE && item.popupView != null && item.popupView.isAttachedToWindow()) {
            item.windowManager.removeView(item.popupView);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
