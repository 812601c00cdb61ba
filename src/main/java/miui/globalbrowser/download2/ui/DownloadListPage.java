/*
 * Contract for a download list page: callers register a listener for item clicks and long clicks,
 * read the items selected in edit mode, select every item, and leave edit mode.
 */
package miui.globalbrowser.download2.ui;

import android.view.View;

import java.util.List;

import unnamed.DownloadItem;

public interface DownloadListPage {

    void setOnActionListener(OnItemActionListener listener);

    List<DownloadItem> getSelectedDataList();

    void selectAll();

    void exitEditMode();

    interface OnItemActionListener {
        boolean onItemClick(int position, DownloadItem item, View view);

        boolean onItemLongClick(int position, DownloadItem item, View view);
    }
}
