/*
 * A lazily created singleton. getInstance keeps the application context. ensureInitialized opens
 * the SimpleCache under files/hls and loads the completed entries of ExoPlayer's download index
 * into downloadIndex. getCacheDataSourceFactory hands out readers over that cache and must come
 * after ensureInitialized, since cache is null until then.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;

/**
 * The cache that HLS videos are played (and downloaded) through, with the index of the completed
 * downloads, both opened on first use.
 */
public final class DownloadCenter {
    private static DownloadCenter instance;

    public final Context context;
    public SimpleCache cache;
    public DownloadIndex downloadIndex;
    private ExoDatabaseProvider databaseProvider;

    private DownloadCenter(Context context) {
        // Keeping only the application context stops the process-wide singleton from holding an
        // Activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadCenter getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadCenter(context);
        }
        return instance;
    }

    /** Opens the cache and reads the completed downloads, once. */
    public synchronized void ensureInitialized() {
        // The guard matters because SimpleCache locks its folder: a second instance over files/hls
        // in the same process throws.
        if (cache != null) {
            return;
        }
        databaseProvider = new ExoDatabaseProvider(context);
        // NoOpCacheEvictor never evicts, so cached segments stay until they are removed
        // explicitly.
        cache = new SimpleCache(new File(context.getFilesDir(), "hls"), new NoOpCacheEvictor(), databaseProvider);
        downloadIndex = new DownloadIndex();
        // try-with-resources closes the cursor. If reading fails, the cache stays open and the
        // index keeps the entries read so far; no retry follows, because cache is no longer null.
        try (DownloadCursor cursor = new DefaultDownloadIndex(databaseProvider).getDownloads(Download.STATE_COMPLETED)) {
            while (cursor.moveToNext()) {
                DownloadRequest request = cursor.getDownload().request;
                downloadIndex.downloads.put(request.uri, request);
            }
        } catch (IOException e) {
            Log.w("DownloadCenter", "download index not read", e);
        }
    }

    /** Reads through the cache, from the network when a part is not cached. */
    public CacheDataSourceFactory getCacheDataSourceFactory() {
        return new CacheDataSourceFactory(cache,
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "xiangkan-sdk-video")));
    }
}
