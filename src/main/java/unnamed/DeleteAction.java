/*
 * Runs one removal on ExoPlayer's DownloadManager, keyed by the URI's string form, so the URI must
 * be the same one the download was added under.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadManager;

/**
 * Removes the stream download of a URI and its cached data; run on the main thread.
 */
public final class DeleteAction implements Runnable {
    public final DownloadManager downloadManager;
    public final Uri uri;

    public DeleteAction(DownloadManager downloadManager, Uri uri) {
        this.downloadManager = downloadManager;
        this.uri = uri;
    }

    @Override
    public final void run() {
        // Stream downloads use the media URI as their id.
        downloadManager.removeDownload(uri.toString());
    }
}
