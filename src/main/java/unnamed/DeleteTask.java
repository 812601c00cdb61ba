/*
 * A Runnable that reports a "delete" action to the download statistics.
 */
package unnamed;

import miui.globalbrowser.download.DownloadManagementFragment;

public final class DeleteTask implements Runnable {
    public final DownloadManagementFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        // The report is tagged with the name of the page currently shown in the fragment's view
        // pager.
        String pageName = this.fragment.viewPager.getCurrentPage().getPageName();
        DownloadStatistics.reportAction(this.fragment.getActivity(), "delete", pageName);
    }

    public DeleteTask(DownloadManagementFragment downloadManagementFragment) {
        this.fragment = downloadManagementFragment;
    }
}
