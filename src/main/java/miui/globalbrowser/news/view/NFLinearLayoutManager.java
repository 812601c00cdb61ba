/*
 * A vertical LinearLayoutManager whose scrolling can be switched off. When child layout hits an
 * index error, it asks the feed adapter to rebind and reports the error.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import unnamed.Analytics;
import unnamed.FeedAdapter;

public class NFLinearLayoutManager extends LinearLayoutManager {
    /** Told to rebind everything after a layout failed. */
    public FeedAdapter recoveryListener;
    /**
     * False by default, so vertical scrolling stays off until this is set.
     */
    public boolean scrollEnabled;

    public NFLinearLayoutManager() {
        // Orientation 1 is vertical, and the layout is not reversed.
        super(null, 1, false);
    }

    public NFLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            if (this.recoveryListener != null) {
                this.recoveryListener.notifyDataSetChanged();
            }
            // Only the cause's text is sent; the map stays empty when the exception has no cause.
            HashMap hashMap = new HashMap();
            if (e.getCause() != null) {
                hashMap.put("cause", e.getCause().toString());
            }
            Analytics.reportLayoutError(hashMap);
        }
    }
}
