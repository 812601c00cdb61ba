/*
 * getMaxCount gives the recycled-view limit per type: LOADING_VIEW and EMPTY_VIEW give 1, and any
 * other type gives 5.
 */
package unnamed;

/**
 * Limits of the view pool that all feed lists share: a list shows at most one loading or empty
 * view, so one of each is kept; other view types keep RecyclerView's default of 5.
 */
public final class PoolSetup {
    public static boolean initialized;

    public static int getMaxCount(int viewType) {
        return viewType == FeedAdapter.LOADING_VIEW || viewType == FeedAdapter.EMPTY_VIEW ? 1 : 5;
    }
}
