/*
 * Media-scan callback that writes the scanned path and its resulting uri to the debug log.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Logs the end of a media scan started for a finished or deleted download.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // By the platform contract, uri is null when the scan failed, and it is logged as such.
        Logger.debug("MintBrowserDownload", "media scan completed: " + path + " -> " + uri);
    }
}
