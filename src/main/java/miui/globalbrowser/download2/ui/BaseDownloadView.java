/*
 * Lets the downloads activity drive each page through one interface. The abstract methods hold the
 * rows, the progress and the edit-mode selection. Each default method only forwards to one of
 * them, so an implementation supplies the abstract set and answers to both sets of names.
 */
package miui.globalbrowser.download2.ui;

import android.app.Fragment;

import java.util.List;

import unnamed.DownloadItem;

/**
 * A page of the downloads screen: its rows, the selection of edit mode and live progress. The
 * default methods are the same operations under the names the downloads activity uses.
 */
public interface BaseDownloadView {
    /**
     * The fragment that shows this page.
     */
    Fragment asFragment();

    String getPageName();

    void setOnActionListener(DownloadActions.OnActionListener listener);

    void setDataList(List<DownloadItem> items);

    void prependItem(DownloadItem item);

    void appendItem(DownloadItem item);

    void removeItem(DownloadItem item);

    void removeItemById(int downloadId);

    DownloadItem findItemById(int downloadId);

    /** Redraws the rows from the page's data. */
    void refreshAdapter();

    /**
     * Updates one row's numbers in place; the five values come straight through from
     * updateItemStatus.
     */
    void updateDownloadProgress(int downloadId, int status, long totalSize, long downloadedSize, long speed);

    void updateItemProgress(DownloadItem item);

    /** Enters edit mode: rows show check boxes. */
    void startRefreshing();

    void exitEditMode();

    boolean isIdSelected(int downloadId);

    void addSelectedId(int downloadId);

    void deselectId(int downloadId);

    void selectAll();

    void clearSelection();

    boolean isAllSelected();

    List<DownloadItem> getSelectedDataList();

    /** Leaves the pull-down gesture and opens the private folder. */
    void openPrivateFolder();

    /**
     * These aliases forward without adding any work, so overriding an abstract method changes the
     * behaviour under both names.
     */
    default void setData(List<DownloadItem> items) {
        setDataList(items);
    }

    default void addItem(DownloadItem item) {
        appendItem(item);
    }

    default void insertItem(DownloadItem item) {
        prependItem(item);
    }

    default DownloadItem findItem(int downloadId) {
        return findItemById(downloadId);
    }

    default void onItemDeleted(int downloadId) {
        removeItemById(downloadId);
    }

    default void notifyDataChanged() {
        refreshAdapter();
    }

    default void updateItemStatus(int downloadId, int status, long totalSize, long downloadedSize, long speed) {
        updateDownloadProgress(downloadId, status, totalSize, downloadedSize, speed);
    }

    default void refreshItem(DownloadItem item) {
        updateItemProgress(item);
    }

    default boolean isSelected(int downloadId) {
        return isIdSelected(downloadId);
    }

    default void select(int downloadId) {
        addSelectedId(downloadId);
    }

    default void unselect(int downloadId) {
        deselectId(downloadId);
    }

    /**
     * unselectAll and deselectAll both end in clearSelection.
     */
    default void unselectAll() {
        clearSelection();
    }

    default void deselectAll() {
        clearSelection();
    }
}
