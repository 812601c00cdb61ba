/*
 * Groups the callback interface through which download rows report clicks and long presses to the
 * host.
 */
package miui.globalbrowser.download2.ui;

import android.view.View;

import unnamed.DownloadItem;

/**
 * Actions a download page reports to its host.
 */
public final class DownloadActions {
    private DownloadActions() {
    }

    /** Clicks on download rows; true when the host handled the click. */
    public interface OnActionListener {
        boolean onItemClick(int position, DownloadItem item, View view);

        boolean onItemLongClick(int position, DownloadItem item, View view);
    }
}
