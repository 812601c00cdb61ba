/*
 * Fragment that shows the full downloads list through a DownloadListAdapter, which keeps
 * DownloadItemWrapper entries in items and the raw list in downloadInfos. While its view exists,
 * the page registers itself in DownloadPageManager.pageRegistry, so the manager can push items,
 * progress and new-tag changes into it. Changes edit dataList, and then refreshAdapter hands a
 * copy of downloadInfos to ListUpdateTask on ThreadPools. The attached flag is set at the end of
 * onViewCreated and cleared in onDestroyView. It gates the adapter-using methods called from
 * outside, so calls made before the view exists only touch dataList or return early.
 */
package miui.globalbrowser.download2.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miui.globalbrowser.download.AdapterLoadTask;
import miui.globalbrowser.download.DownloadItemView;
import miui.globalbrowser.download.DownloadListAdapter;
import miui.globalbrowser.download.R;
import miui.globalbrowser.download2.widget.DownloadRefreshView;
import miui.globalbrowser.privatefolder.PrivateFolderActivity;
import miui.globalbrowser.ui.widget.EasyRefreshLayout;

import unnamed.DownloadItem;
import unnamed.DownloadItemWrapper;
import unnamed.DownloadPage;
import unnamed.DownloadPageManager;
import unnamed.DownloadStatistics;
import unnamed.FileSizeFormatter;
import unnamed.ListUpdateTask;
import unnamed.LockPatternHelper;
import unnamed.ThreadPools;

public class DownloadListPageImpl extends Fragment
        implements DownloadPage, EasyRefreshLayout.OnRefreshListener,
        DownloadPageManager.PageManagerListener, DownloadListAdapter.PageHost {

    public static final int INITIAL_INDEX =

            0;
    /**
     * Null until onViewCreated, so any use must sit behind the attached check.
     */
    public DownloadListAdapter adapter;
    /**
     * ItemClickListener reads this at click time, so setting it after the view exists still takes
     * effect.
     */
    public DownloadActions.OnActionListener actionListener;

    public EasyRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * setDataList replaces this list wholesale. After onViewCreated or setDataList,
     * adapter.downloadInfos refers to this same list object, so edits made here are what
     * refreshAdapter copies.
     */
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
    public final String getPageName() {
        return "downloads";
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
        // Vertical, non-reversed list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));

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

        adapter = new DownloadListAdapter(getActivity());
        // The page is registered before loading starts so the manager can reach it; onDestroyView
        // removes it again.
        DownloadPageManager.pageRegistry.add(this);

        if (dataList != null) {
            // The adapter gets the same list object rather than a copy, so later edits to dataList
            // show through downloadInfos.
            adapter.downloadInfos = dataList;
            adapter.setNewData(adapter.items);
        }
        adapter.bindToRecyclerView(recyclerView);
        // The initial load runs off the main thread through ThreadPools.
        ThreadPools.execute(new AdapterLoadTask(adapter));

        adapter.onItemClickListener = new ItemClickListener(this);
        adapter.onItemLongClickListener = new ItemLongClickListener(this);

        // This is set only after the adapter and its click listeners exist, so gated methods never
        // see a half-built adapter.
        attached = true;

        // This needs both the adapter and the RecyclerView's parent, which is why it runs last.
        emptyView();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        attached = false;
        // Clearing the listener and head view drops the layout's references back to this fragment.
        // Unregistering stops DownloadPageManager from pushing updates into a page that has no
        // view.
        refreshLayout.onRefreshListener = null;
        refreshLayout.refreshHeadView = null;
        DownloadPageManager.pageRegistry.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Everything is marked viewed only when this page is the one on screen: either nested in a
        // parent fragment that is itself visible, or standing alone with no parent. The two checks
        // exclude each other, so at most one mark happens per pause.
        if (getUserVisibleHint()) {
            boolean isParentPageItemVisible = this.getParentFragment() != null && this.getParentFragment().getUserVisibleHint();
            if (isParentPageItemVisible) {
                DownloadPageManager.markAllViewed();
            }

            if (this.getParentFragment() == null) {
                DownloadPageManager.markAllViewed();
            }
        }
    }

    @Override
    public final void setDataList(List<DownloadItem> dataList) {
        this.dataList = dataList;

        // While detached, only the reference is stored, and onViewCreated wires it into the
        // adapter later. A null list leaves the adapter's current data as it is but still triggers
        // a refresh.
        if (attached) {
            if (dataList != null) {
                adapter.downloadInfos = dataList;
                adapter.setNewData(adapter.items);
            }
            refreshAdapter();
        }
    }

    private void emptyView() {
        ViewGroup container = (ViewGroup) recyclerView.getParent();
        int layoutId = R.layout.download_item_empty;
        View emptyView = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public final void prependItem(DownloadItem item) {
        // Duplicate ids are ignored, and new items go to the top. The list is edited even while
        // detached, because only refreshAdapter checks attached.
        if (findItemById(item.id) == null) {
            dataList.add(0, item);
            refreshAdapter();
        }
    }

    @Override
    public final void appendItem(DownloadItem item) {
        if (findItemById(item.id) == null) {
            dataList.add(item);
            refreshAdapter();
        }
    }

    @Override
    public final void removeItem(DownloadItem item) {
        removeItemById(item.id);
    }

    @Override
    public final void removeItemById(int downloadId) {
        // Removing through the iterator avoids ConcurrentModificationException. Only the first
        // entry with the id is removed, then the loop stops.
        for (Iterator<DownloadItem> it = dataList.iterator(); it.hasNext(); ) {
            DownloadItem item = it.next();
            if (item.id == downloadId) {
                it.remove();
                refreshAdapter();
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super changes it, so the visible-to-hidden transition can be detected.
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            DownloadStatistics.logEvent(getActivity(), "show", "downloads");
        }

        // Leaving the page while it is resumed counts as having seen the new items.
        if (wasVisible && !isVisibleToUser && isResumed()) {
            DownloadPageManager.markAllViewed();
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
        // adapter.items holds DownloadItemWrapper entries. Wrappers with no item are skipped, so
        // they never enter selectedIds.
        for (Object entry : adapter.items) {
            DownloadItem item = ((DownloadItemWrapper) entry).item;
            if (item != null) {
                adapter.selectedIds.add(item.id);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final List<DownloadItem> getSelectedDataList() {
        if (!attached) return null;
        List<DownloadItem> selected = new ArrayList<>();
        // Walks the adapter's order, so the result follows on-screen order rather than the order
        // of selection.
        for (int index = 0; index < adapter.items.size(); index++) {
            DownloadItem item = ((DownloadItemWrapper) adapter.items.get(index)).item;
            if (item != null && adapter.selectedIds.contains(item.id)) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public final void refreshAdapter() {
        if (!attached) return;
        // Copies downloadInfos so the background ListUpdateTask works on its own snapshot while
        // the shared list keeps changing.
        ArrayList<DownloadItem> items = new ArrayList<>(adapter.downloadInfos);
        ThreadPools.execute(new ListUpdateTask(adapter, items));
    }

    @Override
    public final boolean isAllSelected() {
        if (!attached) return false;
        // Compares counts only, not membership: three selected ids against three downloads returns
        // true.
        return adapter.selectedIds.size() == adapter.downloadInfos.size();
    }

    @Override
    public final void updateDownloadProgress(int downloadId, int downState, long totalSize, long currentSize, long downloadSpeed) {
        if (!attached) return;

        // Passes this page as the PageHost so the adapter can call back into it while updating the
        // row.
        adapter.updateDownloadState(downloadId,
                downState, totalSize, currentSize, downloadSpeed, this);
    }

    @Override
    public final void updateItemProgress(DownloadItem item) {
        if (!attached) return;

        // Rows are tagged with the download id, so this finds the visible row, or returns null
        // when the row is not laid out.
        DownloadItemView itemView = (DownloadItemView) recyclerView.findViewWithTag(item.id);

        // The entry the adapter currently holds for this download
        DownloadItem listItem = null;
        for (Object entry : adapter.items) {
            DownloadItem candidate = ((DownloadItemWrapper) entry).item;
            if (candidate != null && item.id == candidate.id) {
                listItem = candidate;
                break;
            }
        }

        if (itemView != null) {
            boolean changed = true;
            if (listItem != null) {
                int status = item.status;
                // The repaint is skipped only when the status is unchanged, equals 1, and speed is
                // 0. For example, status 1 to 1 at speed 0 leaves the row alone, while the same
                // status at speed 512 redraws it.
                if (status == listItem.status && status == 1 && item.speed == 0L) {
                    changed = false;
                }
            }
            if (changed) {
                adapter.updateDownloadState(item.id, item.status, item.totalSize, item.downloadedSize, item.speed, this);
                DownloadListAdapter.updateProgress(item, itemView);
                // The subtitle reads as downloaded size, a slash, then total size, each passed
                // through FileSizeFormatter.
                itemView.setSubTitle(new StringBuffer(FileSizeFormatter.format(item.downloadedSize))
                        .append('/').append(FileSizeFormatter.format(item.totalSize)).toString());
            }
        }

        // When the caller passed a different object, the fresh values are copied into the
        // adapter's own entry so later redraws read them. This happens even when the row is not on
        // screen.
        if (listItem != null && item != listItem) {
            listItem.speed = item.speed;
            listItem.totalSize = item.totalSize;
            listItem.downloadedSize = item.downloadedSize;
            listItem.status = item.status;
            listItem.statusInfo = item.statusInfo;
            listItem.progressInfo = item.progressInfo;
        }
    }

    @Override
    public final void startRefreshing() {
        if (!attached) return;
        // Enters edit mode. It redraws only on the transition, so repeated calls do nothing.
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
    public final void showNewTag(int downloadId) {
        if (!attached) return;

        // showNewTag passes 0 and hideNewTags passes 8 to the same static helper for the given
        // ids.
        DownloadListAdapter.setReddotForIds(new Integer[] { downloadId }, this, 0);
    }

    @Override
    public final void hideNewTags(Integer[] downloadIds) {
        if (!attached) return;

        DownloadListAdapter.setReddotForIds(downloadIds, this, 8);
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
