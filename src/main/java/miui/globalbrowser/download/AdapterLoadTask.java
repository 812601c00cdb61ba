/*
 * Runs a ListUpdateTask over a copy of the adapter's downloads, then calls loadData.
 */
package miui.globalbrowser.download;

import java.util.ArrayList;

import unnamed.ListUpdateTask;

/**
 * First load of the all-downloads list: builds its rows from the downloads it holds, then asks
 * for the top-sites row.
 */
public final class AdapterLoadTask implements Runnable {
    public final DownloadListAdapter adapter;

    public AdapterLoadTask(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // The task gets a copy, never downloadInfos itself; run() is called directly, so its work
        // is done before loadData.
        new ListUpdateTask(adapter, new ArrayList(adapter.downloadInfos)).run();
        adapter.loadData();
    }
}
