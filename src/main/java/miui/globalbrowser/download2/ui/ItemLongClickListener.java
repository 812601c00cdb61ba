/*
 * Maps a long-pressed adapter position to its DownloadItem and passes it, with the view, to the
 * page's action listener.
 */
package miui.globalbrowser.download2.ui;

import android.view.View;

import unnamed.DownloadItemWrapper;
import unnamed.FeedAdapter;

/**
 * Long press on a row of the all-downloads page: passed to the page's action listener, which
 * starts edit mode.
 */
public final class ItemLongClickListener implements FeedAdapter.OnItemLongClickListener {
    public final DownloadListPageImpl page;

    public ItemLongClickListener(DownloadListPageImpl page) {
        this.page = page;
    }

    @Override
    public final boolean onItemLongClick(View view, int position) {
        DownloadItemWrapper wrapper = (DownloadItemWrapper) page.adapter.getItem(position);
        // An empty row, a row without an item, or a page with no listener returns false, leaving
        // the press unconsumed.
        if (wrapper == null || wrapper.item == null || page.actionListener == null) {
            return false;
        }
        return page.actionListener.onItemLongClick(position, wrapper.item, view);
    }
}
