/*
 * Connects the swipe layout's pull gesture to the feed view: every onRefresh calls the view's
 * resetRefreshType and does nothing else.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import miui.globalbrowser.news.view.WebFeedView;

/**
 * A pull on a feed's swipe layout reloads the feed as a manual refresh.
 */
public final class VerticalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebFeedView view;

    public VerticalRefreshListener(WebFeedView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.resetRefreshType();
    }
}
