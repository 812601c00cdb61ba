/*
 * Called after IconDownloadTask renames the file. It decodes the file named by the URL's last path
 * segment in dirPath, then posts the bitmap to the main thread. There the bitmap enters the shared
 * cache under the icon URL, and every listener of the provider gets onIconChanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;

import java.io.File;

/**
 * Puts an engine icon that SearchEngineDataProvider had to download into the provider's icon
 * cache once it is on disk, and tells the provider's listeners that icons changed.
 */
public final class IconLoadCallback {
    public final SearchEngineDataProvider provider;
    public final String dirPath;
    public final String iconUrl;

    public IconLoadCallback(SearchEngineDataProvider provider, String dirPath, String iconUrl) {
        this.provider = provider;
        this.dirPath = dirPath;
        this.iconUrl = iconUrl;
    }

    /** Runs on the download thread; the cache and the listeners are touched on the main thread. */
    public void onDownloaded() {
        File file = new File(dirPath, SearchEngineDataProvider.getLastPathSegment(iconUrl));
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // A file that does not decode leaves the cache and the listeners untouched.
        if (bitmap == null) {
            return;
        }
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                SearchEngineDataProvider.bitmapCache.put(iconUrl, bitmap);
                // listeners is iterated as Object and cast, so every entry must be a DataListener.
                for (Object listener : provider.listeners) {
                    ((SearchEngineDataProvider.DataListener) listener).onIconChanged();
                }
            }
        });
    }
}
