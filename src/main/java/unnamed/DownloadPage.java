package unnamed;

import miui.globalbrowser.download2.ui.BaseDownloadView;

/**
 * A page of the downloads screen as the pagers and the download screens hold it; its operations
 * are those of BaseDownloadView.
 */
public interface DownloadPage extends BaseDownloadView {
}
