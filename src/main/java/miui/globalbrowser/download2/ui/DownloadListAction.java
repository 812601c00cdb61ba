package miui.globalbrowser.download2.ui;

/**
 * Row actions of the downloads fragment on the home page.
 */
public final class DownloadListAction {
    private DownloadListAction() {
    }

    /** The fragment's listener for row clicks of every page. */
    public interface OnActionListener extends DownloadActions.OnActionListener {
    }
}
