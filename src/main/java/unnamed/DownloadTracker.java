/*
 * Gives a Helper for a media URI, and the Helper builds the DeleteAction that removes that URI's
 * download through the shared ExoPlayer DownloadManager.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadManager;

/**
 * Hands out the actions for one stream download, keyed by its media URI.
 */
public final class DownloadTracker {
    public final Context context;
    public final DownloadManager downloadManager;

    public DownloadTracker(Context context, DownloadManager downloadManager) {
        this.context = context;
        this.downloadManager = downloadManager;
    }

    /**
     * Returns a new Helper on each call; helpers hold no state besides the URI.
     */
    public final Helper getHelper(Uri uri) {
        return new Helper(uri);
    }

    /** Actions on the download of one URI. */
    public final class Helper {
        public final Uri uri;

        public Helper(Uri uri) {
            this.uri = uri;
        }

        public final DeleteAction createDeleteAction() {
            return new DeleteAction(downloadManager, uri);
        }
    }
}
