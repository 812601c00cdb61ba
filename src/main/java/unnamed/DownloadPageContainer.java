/*
 * Declares what a holder of download pages offers: refreshing the current page or all pages,
 * setting the action listener, reaching each page by its kind, and listing the downloads currently
 * selected.
 */
package unnamed;

import java.util.List;

import miui.globalbrowser.download2.ui.DownloadActions;

/**
 * Holds the download pages (all, video, music, image and, in the private folder, other) and
 * reaches the current one.
 */
public interface DownloadPageContainer {
    void refreshCurrentPage();

    void refreshPages();

    void setOnActionListener(DownloadActions.OnActionListener listener);

    List<DownloadPage> getAllPage();

    DownloadPage getCurrentPage();

    DownloadPage getDownloadPage();

    DownloadPage getVideoPage();

    DownloadPage getMusicPage();

    DownloadPage getImagePage();

    DownloadPage getOtherPage();

    List<DownloadItem> getSelectedDataList();
}
