/*
 * Chooses its work from the runtime type of owner. A NewsFeedLoader is asked to load more; any
 * other owner is treated as a WebFeedView, whose adapter is switched to the view's empty view.
 */
package unnamed;

import miui.globalbrowser.news.view.WebFeedView;

/**
 * Posted work of a feed: for a feed loader, asks the page for its next items (load more); for a
 * feed view (id 4), shows the error view in place of the loading view after a failed refresh.
 */
public final class FeedTask implements Runnable {
    public final int id;
    public final Object owner;

    public FeedTask(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner instanceof NewsFeedLoader) {
            ((NewsFeedLoader) owner).loadMore();
        } else {
            // Any owner that is not a NewsFeedLoader is cast here, so it must be a WebFeedView or
            // the cast throws ClassCastException.
            WebFeedView view = (WebFeedView) owner;
            // If the view has no adapter yet, the task does nothing.
            if (view.adapter != null) {
                view.adapter.setEmptyView(view.emptyView);
            }
        }
    }
}
