/*
 * A feed view holder that also records its row's view type, settable after construction.
 */
package unnamed;

import android.view.View;

/**
 * Row holder of a BaseRecyclerAdapter; viewType is the row's view type.
 */
public class ViewHolder extends FeedViewHolder {
    public int viewType;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
