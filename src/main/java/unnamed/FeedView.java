/*
 * Contract for one channel's page in the feed pager. The host gives it a channel, listeners and
 * the surrounding info-flow layout, asks it to refresh with a LoadType, reports loading state and
 * refresh results, and forwards pager, tab, lifecycle and back-press events to it. The shared
 * RECYCLED_VIEW_POOL lets rows scrolled out of one page be reused by another page.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import miui.globalbrowser.news.infoflow.NewInfoFlowLayout;

/**
 * A channel's feed page: shows the channel's list, reloads it, follows the page's lifecycle in
 * the pager and is told when its tab is selected.
 */
public interface FeedView {
    /** Rows of all feed views are recycled through one pool. */
    RecyclerView.RecycledViewPool RECYCLED_VIEW_POOL = new RecyclerView.RecycledViewPool();

    /** Receives the items a user opens from a feed. */
    interface OnItemClickListener {
    }

    /** Receives pulls on a feed's list. */
    interface PullListener {
    }

    void setChannel(Channel channel);

    Channel getChannel();

    void setOnItemClickListener(OnItemClickListener listener);

    void setPullListener(PullListener listener);

    void setNewInfoFlowLayout(NewInfoFlowLayout infoFlowLayout);

    void refresh(LoadType type);

    void resetRefreshType();

    void onRefreshComplete(boolean success);

    void setLoadingState(boolean loading);

    void setRecordTime(long recordTime);

    /** The page is shown in the pager; loads the list the first time. */
    void onShownInPager();

    void onTabSelected();

    void onTabUnselected();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    boolean onBackPressed();

    void release();
}
