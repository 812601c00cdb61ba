/*
 * Wraps one row view of a FeedAdapter and caches findViewById lookups in a SparseArray keyed by
 * view id, so each child present in the row is looked up only once per holder. The setters return
 * the holder so calls can be chained. addOnClickListener sends a child's clicks to the adapter's
 * onItemChildClickListener, turning the holder's adapter position into an item index by
 * subtracting the adapter's header rows. The adapter field must be set before those clicks can be
 * reported.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a FeedAdapter: finds the row's child views once and sets their text, colour and
 * visibility; child views registered with addOnClickListener report clicks to the adapter.
 */
public class FeedViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Set by the owning adapter; while it is null, child clicks are dropped.
     */
    FeedAdapter adapter;

    public FeedViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing child is cached as null, but get returns null for both absent and null
        // entries, so the search runs again on every call for ids the row lacks.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public FeedViewHolder setText(int viewId, CharSequence text) {
        // Throws NullPointerException if the row has no view with this id.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public FeedViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public FeedViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** A click on this child goes to the adapter's onItemChildClickListener. */
    public FeedViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        // Ids the row does not contain are skipped instead of throwing.
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(v -> {
                if (adapter != null && adapter.onItemChildClickListener != null) {
                    // The adapter position counts header rows; e.g. with one header, the row at
                    // adapter position 3 reports item 2.
                    int position = getAdapterPosition() - adapter.getHeaderCount();
                    // A negative value means a header row or a holder that is no longer bound
                    // (NO_POSITION is -1), so no click is reported.
                    if (position >= 0) {
                        adapter.onItemChildClickListener.onItemChildClick(v, position);
                    }
                }
            });
        }
        return this;
    }
}
