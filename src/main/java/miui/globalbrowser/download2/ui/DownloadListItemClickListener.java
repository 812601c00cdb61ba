/*
 * Handles a click on a row of the download list. It looks up the row's wrapper through the page's
 * adapter and passes the wrapped download item to the page's action listener. In edit mode it also
 * flips the row's check box. The click counts as handled only when a listener is set and the row
 * holds a download item.
 */
package miui.globalbrowser.download2.ui;

import android.view.View;
import android.widget.CompoundButton;

import miui.globalbrowser.download.DownloadItemView;
import miui.globalbrowser.download.DownloadListAdapter;

import unnamed.DownloadItem;
import unnamed.DownloadItemWrapper;
import unnamed.FeedAdapter;

public final class DownloadListItemClickListener implements FeedAdapter.OnItemClickListener {

    public final DownloadListPageImpl page;

    public DownloadListItemClickListener(DownloadListPageImpl page) {
        this.page = page;
    }

    @Override
    public final boolean onItemClick(View view, int position) {
        if (this.page.actionListener == null) {
            return false;
        }

        DownloadItemWrapper item = (DownloadItemWrapper) this.page.adapter.getItem(position);
        if (item == null) {
            return false;
        }

        if (item.downloadItem == null) {
            return false;
        }

        // The listener's own return value is ignored, so a click on a row with a download item
        // always returns true.
        this.page.actionListener.onItemClick(position, item.downloadItem, view);
        // In edit mode a click toggles the item's check box
        DownloadListAdapter adapter = this.page.adapter;
        DownloadItem clickedItem = item.downloadItem;
        if (clickedItem != null && adapter.editMode && view instanceof DownloadItemView) {
            CompoundButton checkBox = ((DownloadItemView) view).checkbox;
            checkBox.setChecked(!checkBox.isChecked());
        }
        return true;
    }
}
