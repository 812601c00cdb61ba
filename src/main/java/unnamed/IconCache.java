/*
 * Process-wide singleton that maps URLs to bitmaps in an LruCache and fetches missing ones on the
 * IO pool. The pending set allows one download per URL at a time. When a download finishes,
 * Observable notification with the URL tells observers to ask again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.IOException;
import java.util.HashSet;
import java.util.Observable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Icons and images of the omnibox suggestions by URL, kept in memory once downloaded. Observers
 * get the URL of each download that completes.
 */
public final class IconCache extends Observable {
    private static IconCache instance;

    /**
     * With the default sizeOf, the limit of 64 counts entries, not bytes.
     */
    private final LruCache<String, Bitmap> bitmaps = new LruCache<>(64);
    private final HashSet<String> pending = new HashSet<>();

    public static synchronized IconCache getInstance() {
        if (instance == null) {
            instance = new IconCache();
        }
        return instance;
    }

    /** The bitmap held for the URL, or null; with download, a missing one is fetched meanwhile. */
    public Bitmap getBitmap(final String url, boolean download) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(url);
        if (bitmap != null || !download) {
            return bitmap;
        }
        synchronized (pending) {
            // A URL that is already being fetched returns null without starting a second request.
            if (!pending.add(url)) {
                return null;
            }
        }
        ThreadPools.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                Request request = new Request.Builder().url(url).build();
                try (Response response = HttpClientProvider.getClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        loaded = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                } catch (IOException | IllegalArgumentException e) {
                    Logger.warn("IconCache", "download failed for " + url + ": " + e);
                }
                synchronized (pending) {
                    // The URL is removed whether or not the download worked, so a failed URL is
                    // tried again on a later call.
                    pending.remove(url);
                }
                if (loaded != null) {
                    bitmaps.put(url, loaded);
                    // setChanged must come before notifyObservers, which otherwise sends nothing;
                    // observers are called on the download thread.
                    setChanged();
                    notifyObservers(url);
                }
            }
        });
        // The first call for a missing icon always returns null; the bitmap arrives later through
        // the observers.
        return null;
    }
}
