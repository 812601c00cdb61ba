/*
 * Builds a new list of DownloadItemWrapper rows from the download snapshot given at construction,
 * then swaps that list into the adapter on the main thread. Row building reads the adapter's
 * loaded flag and topSiteInfos at run time, while the adapter's fields are written only inside the
 * posted runnable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import miui.globalbrowser.download.DownloadListAdapter;
import miui.globalbrowser.download.R;

/**
 * Builds the rows of the all-downloads list from a snapshot of its downloads (off the main
 * thread) and hands them to the adapter on the main thread: the top-sites row and a title when
 * top sites are loaded, then one row per download, or the empty message when there is none.
 */
public final class ListUpdateTask implements Runnable {
    public final DownloadListAdapter adapter;
    public final List<DownloadItem> downloads;

    public ListUpdateTask(DownloadListAdapter adapter, ArrayList downloads) {
        this.adapter = adapter;
        this.downloads = downloads;
    }

    @Override
    public final void run() {
        // A new list is made on every run and is not touched after it is posted, so the adapter
        // owns it from then on.
        final ArrayList<DownloadItemWrapper> rows = new ArrayList<>();
        // Example: when loaded with three top sites and two downloads, the rows are top sites,
        // title, download, download.
        if (adapter.loaded && adapter.topSiteInfos != null && !adapter.topSiteInfos.isEmpty()) {
            rows.add(new DownloadItemWrapper(DownloadItemWrapper.TYPE_TOP_SITES, null, null));
            rows.add(new DownloadItemWrapper(DownloadItemWrapper.TYPE_TITLE, null, null));
        }
        // A null snapshot is treated like an empty one.
        if (downloads == null || downloads.isEmpty()) {
            rows.add(new DownloadItemWrapper(DownloadItemWrapper.TYPE_EMPTY, null,
                    adapter.context.getString(R.string.download_list_empty)));
        } else {
            for (DownloadItem item : downloads) {
                rows.add(new DownloadItemWrapper(item));
            }
        }
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // items and setNewData receive the same list object.
                adapter.items = rows;
                adapter.setNewData(rows);
            }
        });
    }
}
