/*
 * Base fragment for the per-type download tabs. Here the adapter holds DownloadItem objects
 * directly and is updated with item-level notify calls instead of a background rebuild. Subclasses
 * supply the layout manager and adapter through setupRecyclerView. onViewCreated calls it, then
 * copies actionListener onto the adapter and sets attached. The attached flag gates the
 * adapter-using methods, and appendItem and prependItem drop items outright while detached. The
 * two progress-update methods have empty bodies.
 */
package miui.globalbrowser.download2.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import miui.globalbrowser.download.R;
import miui.globalbrowser.download2.widget.DownloadRefreshView;
import miui.globalbrowser.privatefolder.PrivateFolderActivity;
import miui.globalbrowser.ui.widget.EasyRefreshLayout;

import unnamed.BaseDownloadAdapter;
import unnamed.DownloadItem;
import unnamed.DownloadPage;
import unnamed.DownloadStatistics;
import unnamed.LockPatternHelper;

public class DownloadListPageImpl2 extends Fragment
        implements DownloadPage, EasyRefreshLayout.OnRefreshListener {

    public BaseDownloadAdapter adapter;
    public DownloadActions.OnActionListener actionListener;

    public EasyRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public List<DownloadItem> dataList = new ArrayList<>();
    public boolean attached = false;

    @Override
    public final Fragment asFragment() {
        return this;
    }

    @Override
    public final void setOnActionListener(DownloadActions.OnActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_list_page2, container, false);

        recyclerView = view.findViewById(R.id.downloadList);
        recyclerView.setHasFixedSize(true);

        refreshLayout = view.findViewById(R.id.easy_layout);
        DownloadRefreshView refreshableView = new DownloadRefreshView(refreshLayout.getContext());
        refreshLayout.setRefreshHeadView(refreshableView);
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is disabled when the hosting activity is PrivateFolderActivity.
        refreshLayout.setEnablePullToRefresh(!(getActivity() instanceof PrivateFolderActivity));

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must assign adapter, because the next line dereferences it.
        setupRecyclerView();

        // The listener is copied once here, so calling setOnActionListener after the view exists
        // does not reach this adapter.
        adapter.actionListener = actionListener;

        attached = true;

        emptyView();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        attached = false;
        // Clearing these drops the layout's references back to this fragment once the view is
        // gone.
        refreshLayout.onRefreshListener = null;
        refreshLayout.refreshHeadView = null;
    }

    /**
     * Hook for subclasses. It should set a layout manager, create adapter over dataList and bind
     * it to recyclerView.
     */
    public void setupRecyclerView() {
    }

    @Override
    public final void setDataList(List<DownloadItem> dataList) {
        this.dataList = dataList;

        // Before attach, the list is only kept, for setupRecyclerView to hand to the adapter.
        if (attached) {
            adapter.setNewData(dataList);
        }
    }

    private void emptyView() {
        ViewGroup container = (ViewGroup) recyclerView.getParent();
        int layoutId = R.layout.download_item_empty;
        View emptyView = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public final void appendItem(DownloadItem item) {
        // Duplicates are checked against dataList, while the insertion goes into adapter.items.
        if (attached && findItemById(item.id) == null) {
            adapter.items.add(item);
            int size = adapter.items.size();
            // The header count offsets adapter positions; e.g. one header and 5 items after the
            // add notifies position 5, which is the last row.
            adapter.notifyItemInserted(adapter.getHeaderLayoutCount() + size - 1);
            adapter.onDataSizeChanged(1);
        }
    }

    @Override
    public final void prependItem(DownloadItem item) {
        if (attached && findItemById(item.id) == null) {
            adapter.items.add(0, item);
            // Data position 0 sits after any header rows.
            adapter.notifyItemInserted(adapter.getHeaderLayoutCount() + 0);
            adapter.onDataSizeChanged(1);
        }
    }

    @Override
    public final void removeItem(DownloadItem item) {
        removeItemById(item.id);
    }

    @Override
    public final void removeItemById(int downloadId) {
        if (!attached) return;
        // The index found in dataList is used as the adapter index, so both lists must keep the
        // same order. The size check skips the removal when adapter.items is shorter. With one
        // header, index 2 is notified at position 3.
        for (DownloadItem item : dataList) {
            if (item.id == downloadId) {
                int index = dataList.indexOf(item);
                if (adapter.items.size() > index) {
                    adapter.items.remove(index);
                    adapter.notifyItemRangeRemoved(adapter.getHeaderLayoutCount() + index, 1);
                    adapter.onDataSizeChanged(0);
                }
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            DownloadStatistics.logEvent(getActivity(), "show", getPageName());
        }
    }

    @Override
    public final void clearSelection() {
        if (!attached) return;
        adapter.selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final DownloadItem findItemById(int downloadId) {
        for (DownloadItem item : dataList) {
            if (downloadId == item.id) return item;
        }
        return null;
    }

    @Override
    public final boolean isIdSelected(int downloadId) {
        if (!attached) return false;
        return adapter.selectedIds.contains(downloadId);
    }

    @Override
    public final void selectAll() {
        if (!attached) return;
        // Entries here are plain DownloadItems, so each id is added without a null check.
        List<DownloadItem> items = adapter.items;
        for (int index = 0; index < items.size(); index++) {
            adapter.selectedIds.add(items.get(index).id);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final List<DownloadItem> getSelectedDataList() {
        if (!attached) return null;
        List<DownloadItem> selected = new ArrayList<>();
        // Follows adapter order, not the order of selection.
        for (DownloadItem item : adapter.items) {
            if (adapter.selectedIds.contains(item.id)) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public final void refreshAdapter() {
        if (!attached) return;
        // Redraws everything directly on this thread; there is no background task as in the
        // downloads page.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean isAllSelected() {
        if (!attached) return false;
        // Compares counts only, against the adapter's items.
        return adapter.selectedIds.size() == adapter.items.size();
    }

    @Override
    public final void updateDownloadProgress(int downloadId, int downState, long totalSize, long currentSize, long downloadSpeed) {
    }

    @Override
    public final void updateItemProgress(DownloadItem item) {
    }

    @Override
    public final void startRefreshing() {
        if (!attached) return;
        // Enters edit mode and redraws only on the transition.
        if (!adapter.editMode) {
            adapter.editMode = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void exitEditMode() {
        if (!attached) return;
        if (adapter.editMode) {
            adapter.editMode = false;
            // Leaving edit mode also drops any selection.
            adapter.selectedIds.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void deselectId(int downloadId) {
        if (!attached) return;

        // No notify call is made, so the row is not redrawn here.
        adapter.selectedIds.remove(downloadId);
    }

    @Override
    public final void addSelectedId(int downloadId) {
        if (!attached) return;

        adapter.selectedIds.add(downloadId);
    }

    @Override
    public final void openPrivateFolder() {
        // Ends any running refresh before starting PrivateFolderActivity.
        refreshLayout.refreshComplete();
        Activity mActivity = getActivity();
        String privateFolderKey = LockPatternHelper.lockFilePath;
        mActivity.startActivity(new Intent(mActivity, PrivateFolderActivity.class));
    }
}
