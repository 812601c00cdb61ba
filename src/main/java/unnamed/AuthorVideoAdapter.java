/*
 * A FlowAdapter for one channel's videos that adds two redraw helpers.
 */
package unnamed;

import android.content.Context;

/**
 * The video list of a channel's author page.
 */
public class AuthorVideoAdapter extends FlowAdapter {
    public AuthorVideoAdapter(Context context) {
        super(context);
    }

    /** Redraws the rows in the current nightMode. */
    public void notifyThemeChanged() {
        notifyDataSetChanged();
    }

    /** Puts the load-more footer back to idle, so it asks for the next page when shown. */
    public void refreshLoadMore() {
        // Resets the footer through FlowAdapter's loadMoreComplete before redrawing, so the rows
        // are drawn with the reset footer.
        loadMoreComplete();
        notifyDataSetChanged();
    }
}
