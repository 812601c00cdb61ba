/*
 * Tab for downloads of other types. It shows items in a vertical, non-reversed list, using an
 * adapter that is built over the shared dataList and bound to the page's RecyclerView.
 */
package miui.globalbrowser.download2.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import miui.globalbrowser.download.R;

import unnamed.OtherDownloadAdapter;

public class DownloadListOtherPage extends DownloadListPageImpl2 {

    public static final int INITIAL_INDEX =

            0;

    @Override
    public final String getPageName() {
        return "other";
    }

    @Override
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));

        adapter = new OtherDownloadAdapter(getActivity(), R.layout.download_list_item_other, dataList);
        adapter.bindToRecyclerView(recyclerView);
    }
}
