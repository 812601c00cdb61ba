/*
 * Subclasses implement onCreateViewHolder per type and onBindViewHolder per data object.
 * FeedAdapter's hooks, made final here, call them and record each holder's type.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * FeedAdapter with several row types: each data object that is a MultiItem gives its view type,
 * and subclasses create and bind the holder of each type.
 */
public abstract class BaseRecyclerAdapter extends FeedAdapter {
    /** Layout of the adapter's main row type. */
    public final int itemLayoutId;

    public BaseRecyclerAdapter(Activity activity, int itemLayoutId) {
        super(activity, itemLayoutId, new ArrayList());
        this.itemLayoutId = itemLayoutId;
    }

    /** A data object that knows its row type. */
    public interface MultiItem {
        int getItemType();
    }

    public abstract ViewHolder onCreateViewHolder(int viewType, RecyclerView recyclerView);

    public abstract void onBindViewHolder(ViewHolder holder, Object data);

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // FeedAdapter's own non-zero types are kept as they are; only type 0 is refined.
        if (type != 0) {
            return type;
        }
        // The adapter position minus the headers gives the data index: position 3 with 1 header
        // reads item 2. Data that is not a MultiItem stays type 0.
        Object item = getItem(position - getHeaderCount());
        return item instanceof MultiItem ? ((MultiItem) item).getItemType() : 0;
    }

    @Override
    public final FeedViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = onCreateViewHolder(viewType, (RecyclerView) parent);
        // Recorded on the holder so that bind code can tell which row type it has.
        holder.viewType = viewType;
        return holder;
    }

    @Override
    public final void convert(FeedViewHolder holder, Object item) {
        onBindViewHolder((ViewHolder) holder, item);
    }
}
