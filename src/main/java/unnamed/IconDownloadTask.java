/*
 * Runnable for a background thread: it GETs the url with the shared client, streams the body into
 * fileName.part inside dirPath, renames the part file to fileName, and calls the callback only
 * after the rename succeeds.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one search-engine icon into a cache directory under the given file name, then tells
 * the callback, if any. The file appears only once complete, since the directory's file names are
 * what count as cached.
 */
public final class IconDownloadTask implements Runnable {
    private static final String TAG = "IconDownloadTask";

    public final String fileName;
    public final String dirPath;
    public final String url;
    public final IconLoadCallback callback;

    public IconDownloadTask(Context context, String fileName, String dirPath, String url, IconLoadCallback callback) {
        this.fileName = fileName;
        this.dirPath = dirPath;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        File dir = new File(dirPath);
        File file = new File(dir, fileName);
        File partFile = new File(dir, fileName + ".part");
        Request request = new Request.Builder().url(url).build();
        try (Response response = HttpClientProvider.getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Logger.warn(TAG, "HTTP " + response.code() + " for " + url);
                return;
            }
            // Creates the directory tree on first use; if it cannot be made, opening the part file
            // throws and the catch removes the leftovers.
            dir.mkdirs();
            // Both streams close before the rename, so the file is complete when it gets its final
            // name.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(partFile)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            // A failed rename deletes the part file and skips the callback, so nothing
            // half-written stays behind.
            if (!partFile.renameTo(file)) {
                partFile.delete();
                return;
            }
        } catch (IOException | IllegalArgumentException e) {
            // Any network, read or write error deletes the partial file; deleting a file that was
            // never created just returns false.
            partFile.delete();
            Logger.warn(TAG, "download failed for " + url + ": " + e);
            return;
        }
        // Reached only after the file has its final name.
        if (callback != null) {
            callback.onDownloaded();
        }
    }
}
