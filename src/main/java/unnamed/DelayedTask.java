/*
 * One runnable type serves two owners, picked by id: id 5 casts owner to a feed view, and any
 * other id casts it to a detail fragment.
 */
package unnamed;

import miui.globalbrowser.news.detail.AppBaseDetailFragment;
import miui.globalbrowser.news.view.WebFeedView;

/**
 * Runs a while after a page is shown: for a detail fragment (seen for its delay, or a video
 * played for 5 seconds) it reports a valid view; with id 5 a feed view, after its tab is selected
 * or turned, checks its visible items as after a scroll.
 */
public final class DelayedTask implements Runnable {
    public final int id;
    public final Object owner;

    public DelayedTask(AppBaseDetailFragment fragment) {
        this(0, fragment);
    }

    /**
     * owner must match id, since run casts without checking; a mismatch throws ClassCastException.
     */
    public DelayedTask(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (id == 5) {
            ((WebFeedView) owner).onScrolled();
        } else {
            AppBaseDetailFragment fragment = (AppBaseDetailFragment) owner;
            // The report carries the fragment's news item and how the detail page was entered.
            AppBaseDetailFragment.reportOperation("valid_view", fragment.newsItem, fragment.enterDetailWay);
        }
    }
}
