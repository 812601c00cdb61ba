package unnamed;

import android.app.Fragment;

import java.util.List;

import miui.globalbrowser.download2.ui.BaseDownloadView;

/**
 * View contract for the download list; int arguments are list positions.
 */
public interface DownloadPage extends BaseDownloadView {
    void addTask(DownloadItem task);

    void clearSelection();

    void removeTask(DownloadItem task);

    void refresh();

    void removeTaskAt(int i);

    boolean isEditMode();

    void setTasks(List<DownloadItem> tasks);

    void selectTask(int i);

    Fragment getFragment();

    /**
     * Progress is given both as position and max and as byte counts, with speed.
     */
    void updateProgress(int position, int max, long currentSize, long totalSize, long speed);

    void showTask(DownloadItem task);

    String getCurrentPath();

    void updateTask(DownloadItem task);

    void setPosition(int i);

    void onBackPressed();

    DownloadItem getTask(int i);

    boolean isTaskSelected(int i);
}
