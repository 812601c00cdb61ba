/*
 * Subclasses supply a footer layout and the ids of its three children. status starts at
 * STATUS_DEFAULT, is set from outside, and bindView shows exactly one child for each status.
 */
package unnamed;

/**
 * The load-more footer of a FeedAdapter: a layout with a loading, a failed (tap to retry) and an
 * end child, one of which is shown for the current status.
 */
public abstract class BaseLoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public int status = STATUS_DEFAULT;

    public abstract int getLoadMoreLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();

    public void bindView(FeedViewHolder holder) {
        // The default state shows the loading child too: the next page is asked for as soon as
        // the footer is bound.
        holder.setVisible(getLoadingViewId(), status == STATUS_LOADING || status == STATUS_DEFAULT);
        // Fail and end each show only for their own status, so statuses 1 and 2 share the loading
        // child.
        holder.setVisible(getLoadFailViewId(), status == STATUS_FAIL);
        holder.setVisible(getLoadEndViewId(), status == STATUS_END);
    }
}
