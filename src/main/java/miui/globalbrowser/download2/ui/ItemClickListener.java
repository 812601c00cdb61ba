/*
 * Handles taps on rows of a DownloadListPageImpl's adapter. It resolves the wrapped DownloadItem
 * at the tapped position, lets the page's action listener see it first, then lets the adapter
 * react, and finally marks a new item as viewed.
 */
package miui.globalbrowser.download2.ui;

import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DownloadItemWrapper;
import unnamed.DownloadPageManager;
import unnamed.FeedAdapter;

public final class ItemClickListener implements FeedAdapter.OnItemClickListener {
    public final DownloadListPageImpl pageRef;

    public ItemClickListener(DownloadListPageImpl page) {
        this.pageRef = page;
    }

    @Override
    public final void onItemClick(FeedAdapter feedAdapter, View view, int position) {
        DownloadItemWrapper itemWrapper = (DownloadItemWrapper) pageRef.adapter.getItem(position);
        // Positions with no wrapper, or with a wrapper that has no item, are ignored.
        if (itemWrapper == null || itemWrapper.item == null) return;
        if (pageRef.actionListener != null) {
            // The listener's return value is not used; the adapter handles the click in both
            // branches.
            pageRef.actionListener.onItemClick(position, itemWrapper.item, view);
            pageRef.adapter.onItemClicked(view, itemWrapper.item);
        } else {
            pageRef.adapter.onItemClicked(view, itemWrapper.item);
        }
        // Only items that are still new are reported to DownloadPageManager as viewed, by id.
        if (itemWrapper.item.isNew()) {
            int downloadId = itemWrapper.item.id;
            CopyOnWriteArrayList listeners = DownloadPageManager.pageRegistry;
            DownloadPageManager.markViewed(new Integer[] {downloadId});
        }
    }
}
