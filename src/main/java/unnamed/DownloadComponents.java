/*
 * get returns one instance bound to the application context. init must run before downloadManager,
 * tracker or actionQueue are used, since they stay null until it builds them. init opens the
 * database, a never-evicting cache in files/stream_downloads and a DownloadManager that fetches
 * over HTTP.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * Process-wide parts of the stream (segmented media) downloads: ExoPlayer's download manager, the
 * tracker that hands out actions for one media URI, and the queue that runs those actions on the
 * main thread, where the download manager lives. mode tells which engine was built last (2: the
 * multi-thread file engine).
 */
public final class DownloadComponents {
    public static int mode;
    private static DownloadComponents instance;

    public final Context context;
    public DownloadManager downloadManager;
    public DownloadTracker tracker;
    public ActionQueue actionQueue;

    private DownloadComponents(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadComponents get(Context context) {
        if (instance == null) {
            instance = new DownloadComponents(context);
        }
        return instance;
    }

    /** Builds the download manager, tracker and queue on first use. */
    public final synchronized void init() {
        // Checking downloadManager makes init run only once, which also keeps a second SimpleCache
        // from being opened on the same folder.
        if (downloadManager != null) {
            return;
        }
        ExoDatabaseProvider database = new ExoDatabaseProvider(context);
        SimpleCache cache = new SimpleCache(new File(context.getFilesDir(), "stream_downloads"),
                new NoOpCacheEvictor(), database);
        downloadManager = new DownloadManager(context, database, cache, new DefaultHttpDataSource.Factory(),
                Executors.newFixedThreadPool(2));
        // The tracker gets this same manager, so the actions it hands out apply to downloads this
        // manager runs.
        tracker = new DownloadTracker(context, downloadManager);
        actionQueue = new ActionQueue();
    }

    /** Runs submitted actions in order on the main thread. */
    public static final class ActionQueue {
        public final void submit(Runnable action) {
            MainThreadPoster.post(action);
        }
    }
}
