package miui.globalbrowser.download2.ui;

/**
 * Row actions of the downloads activity and the private folder.
 */
public final class DownloadItemActions {
    private DownloadItemActions() {
    }

    /** The activity's listener for row clicks of every page. */
    public interface OnActionListener extends DownloadActions.OnActionListener {
    }
}
