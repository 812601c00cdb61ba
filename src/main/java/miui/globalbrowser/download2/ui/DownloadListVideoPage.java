/*
 * Video tab of the download list. It lays items out in a two-column grid using a video adapter
 * built over the shared dataList. The adapter is told when the screen orientation really changes.
 */
package miui.globalbrowser.download2.ui;

import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;

import miui.globalbrowser.download.R;

import unnamed.VideoDownloadAdapter;

public class DownloadListVideoPage extends DownloadListPageImpl2 {

    public static final int INITIAL_INDEX =

            0;

    @Override
    public final String getPageName() {
        return "video";
    }

    @Override
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        adapter = new VideoDownloadAdapter(getActivity(), R.layout.download_list_item_video, dataList);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Comparing against the stored orientation keeps other configuration changes from
        // triggering a relayout. Storing the new value afterwards makes a repeat call with the
        // same orientation do nothing.
        if (adapter != null && adapter.orientation != newConfig.orientation) {
            adapter.onOrientationChanged();
            adapter.orientation = newConfig.orientation;
        }
    }
}
