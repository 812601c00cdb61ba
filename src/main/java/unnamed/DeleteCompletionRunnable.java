/*
 * Reads the downloads pager's current page when run, so the reported name is of the page shown as
 * the deletion ends, not when it began.
 */
package unnamed;

import miui.globalbrowser.download.DownloadManagementActivity;

/**
 * Runs once downloads were deleted from the downloads activity: reports the deletion with the
 * name of the page it was made on.
 */
public final class DeleteCompletionRunnable implements Runnable {
    public final DownloadManagementActivity activity;

    public DeleteCompletionRunnable(DownloadManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String pageName = activity.downloadPager.getCurrentPage().getPageName();
        DownloadStatistics.reportAction(activity, "delete", pageName);
    }
}
