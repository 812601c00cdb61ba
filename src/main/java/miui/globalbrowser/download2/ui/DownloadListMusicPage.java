/*
 * Music tab of the download list. It shows items in a vertical, non-reversed list, using a music
 * adapter that is built over the shared dataList and bound to the page's RecyclerView.
 */
package miui.globalbrowser.download2.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import miui.globalbrowser.download.R;

import unnamed.MusicDownloadAdapter;

public class DownloadListMusicPage extends DownloadListPageImpl2 {

    public static final int INITIAL_INDEX =

            0;

    @Override
    public final String getPageName() {
        return "music";
    }

    @Override
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));

        adapter = new MusicDownloadAdapter(getActivity(), R.layout.download_list_item_music, dataList);
        adapter.bindToRecyclerView(recyclerView);
    }
}
