/*
 * Maps RecyclerView positions to an optional header row, the data rows and a load-more footer.
 * While data is empty and an empty view is set, positions map to the empty view instead, with the
 * header and footer only as headerAndEmpty and footerAndEmpty allow. Holders are built per view
 * type, and data rows are bound through convert. A bind near the end asks for the next page, and
 * the caller answers with loadMoreComplete, loadMoreEnd or loadMoreFail, which set the footer's
 * status.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter that binds one row layout per item through convert, with an optional header, an
 * empty view shown while there are no items, and a load-more footer that asks for the next page
 * when the list is scrolled near its end.
 */
public abstract class FeedAdapter extends RecyclerView.Adapter<FeedViewHolder> {
    /**
     * View types for the header, footer and empty view; they must differ from 0, the type every
     * data row gets.
     */
    public static final int HEADER_VIEW = 0x111;
    public static final int LOADING_VIEW = 0x222;
    public static final int EMPTY_VIEW = 0x555;

    /** Row clicks; implement either form. */
    public interface OnItemClickListener {
        /**
         * The defaults chain, so an implementation may override either form: the adapter calls
         * this one, which by default calls the two-argument form, which by default does nothing.
         */
        default void onItemClick(FeedAdapter adapter, View view, int position) {
            onItemClick(view, position);
        }

        default boolean onItemClick(View view, int position) {
            return false;
        }
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    /** Clicks on row children registered with FeedViewHolder.addOnClickListener. */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /** Asked for the next page; implement either form. */
    public interface OnLoadMoreListener {
        /**
         * The adapter calls this form, which by default passes the call on to onLoadMore.
         */
        default void onLoadMoreRequested() {
            onLoadMore();
        }

        default void onLoadMore() {
        }
    }

    /**
     * Leaves only onLoadMore abstract, so the listener can be written as a lambda.
     */
    public interface LoadMoreListener extends OnLoadMoreListener {
        @Override
        void onLoadMore();
    }

    public final Context context;
    public final int layoutResId;
    public List data;
    public RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public BaseLoadMoreView loadMoreView;
    /** How many rows before the end the next page is asked for. */
    public int preloadCount = 1;
    /** Whether the header stays above the empty view. */
    public boolean headerAndEmpty;
    /** Whether the load-more footer stays below the empty view. */
    public boolean footerAndEmpty;

    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    /**
     * True from the moment a page is asked for until the caller reports back or paging is reset;
     * while it is set, no further page is asked for.
     */
    private boolean loading;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;

    public FeedAdapter(Context context, int layoutResId, List data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList();
        this.loadMoreView = new NewsLoadMoreView(context);
    }

    public abstract void convert(FeedViewHolder holder, Object item);

    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getHeaderCount() {
        // The header is a single row holding all header views in a vertical layout, and it counts
        // only once it has a child.
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setNewData(List newData) {
        data = newData != null ? newData : new ArrayList();
        // A new list starts paging afresh: the footer returns to its default status, and any page
        // being waited for is forgotten.
        loading = false;
        loadMoreView.status = BaseLoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection newData) {
        int start = data.size();
        data.addAll(newData);
        // Going from empty to non-empty swaps the empty view for rows and brings in the footer, so
        // everything is redrawn. Otherwise only the new rows are inserted after the header: with
        // one header row and 5 items, adding 3 inserts positions 6 to 8.
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderCount() + start, newData.size());
        }
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(context);
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        // A view may have only one parent, so it is taken out of any earlier one first.
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Shows the view in place of the list while there are no items; null shows nothing. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(context);
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        }
        emptyLayout.removeAllViews();
        if (emptyView != null) {
            detach(emptyView);
            emptyLayout.addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
        }
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyLayout == null || emptyLayout.getChildCount() == 0 ? null : emptyLayout.getChildAt(0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreEnabled = true;
        this.loading = false;
        // A RecyclerView bound earlier with bindToRecyclerView is kept over the one passed here.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        int before = getLoadMoreViewCount();
        loadMoreEnabled = enabled;
        if (enabled) {
            loading = false;
            loadMoreView.status = BaseLoadMoreView.STATUS_DEFAULT;
        }
        // Redraws only when the change in paging changes whether the footer is shown.
        if (before != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    /** The first page of a list is in: paging starts. */
    public void onFirstPageLoaded() {
        setLoadMoreEnabled(true);
    }

    /** The page asked for has arrived; more may follow. */
    public void loadMoreComplete() {
        setLoadMoreStatus(BaseLoadMoreView.STATUS_DEFAULT);
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        setLoadMoreStatus(BaseLoadMoreView.STATUS_END);
    }

    /** The page asked for failed; a tap on the footer asks again. */
    public void loadMoreFail() {
        setLoadMoreStatus(BaseLoadMoreView.STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        loading = false;
        loadMoreView.status = status;
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getLoadMoreViewCount() {
        // The footer appears only with a listener, paging enabled and at least one item, so an
        // empty list never asks for more pages.
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty() ? 1 : 0;
    }

    private boolean isEmptyViewShown() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            // The empty view takes one row; with headerAndEmpty and a header, the count is 2, with
            // the header above the empty view.
            int count = 1;
            if (headerAndEmpty) {
                count += getHeaderCount();
            }
            if (footerAndEmpty) {
                count += getLoadMoreViewCount();
            }
            return count;
        }
        // For example, one header row, 10 items and paging on give 12 positions: 0 is the header,
        // 1 to 10 are the items and 11 is the footer.
        return getHeaderCount() + data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            boolean header = headerAndEmpty && getHeaderCount() > 0;
            if (position == 0) {
                return header ? HEADER_VIEW : EMPTY_VIEW;
            }
            // With no header shown, position 1 can only be the footer; with a header, position 1
            // is the empty view and 2 the footer.
            return position == 1 && header ? EMPTY_VIEW : LOADING_VIEW;
        }
        int headers = getHeaderCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        return position - headers < data.size() ? 0 : LOADING_VIEW;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedViewHolder holder;
        if (viewType == HEADER_VIEW) {
            // The header and empty view are single shared layouts, so a new holder first takes
            // them from whatever parent held them before.
            detach(headerLayout);
            holder = new FeedViewHolder(headerLayout);
        } else if (viewType == EMPTY_VIEW) {
            detach(emptyLayout);
            holder = new FeedViewHolder(emptyLayout);
        } else if (viewType == LOADING_VIEW) {
            holder = new FeedViewHolder(inflate(loadMoreView.getLoadMoreLayoutId(), parent));
            // A tap on a failed footer resets it to default and rebinds it, and that bind asks for
            // the page again through autoLoadMore.
            holder.itemView.setOnClickListener(v -> {
                if (loadMoreView.status == BaseLoadMoreView.STATUS_FAIL) {
                    loadMoreView.status = BaseLoadMoreView.STATUS_DEFAULT;
                    notifyItemChanged(getItemCount() - 1);
                }
            });
        } else {
            holder = createItemHolder(parent, viewType);
            final FeedViewHolder row = holder;
            row.itemView.setOnClickListener(v -> {
                // Positions count the header row, so it is subtracted; a holder no longer in the
                // adapter gives a negative value, and the click is dropped.
                int position = row.getAdapterPosition() - getHeaderCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(FeedAdapter.this, v, position);
                }
            });
            row.itemView.setOnLongClickListener(v -> {
                int position = row.getAdapterPosition() - getHeaderCount();
                // Returns false, leaving the long press unhandled, when there is no listener or
                // the row has no position.
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(v, position);
            });
        }
        holder.adapter = this;
        return holder;
    }

    public FeedViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new FeedViewHolder(inflate(layoutResId, parent));
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        // Runs on every bind, header and footer included, before any binding happens.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            loadMoreView.bindView(holder);
        } else if (viewType != HEADER_VIEW && viewType != EMPTY_VIEW) {
            convert(holder, data.get(position - getHeaderCount()));
        }
    }

    private void autoLoadMore(int position) {
        // For example, with 12 positions and preloadCount 3, a page is asked for on the first bind
        // of position 9 or later; the default of 1 waits for the footer at position 11.
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - preloadCount
                || loadMoreView.status != BaseLoadMoreView.STATUS_DEFAULT || loading) {
            return;
        }
        loadMoreView.status = BaseLoadMoreView.STATUS_LOADING;
        // Set before the listener runs, so the binds that follow do not ask again until the caller
        // reports back.
        loading = true;
        final OnLoadMoreListener listener = loadMoreListener;
        // Posted: the listener may change the data, which is not allowed while binding.
        if (recyclerView != null) {
            recyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    public View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
