/*
 * A single shared map from a download's URI to its ExoPlayer DownloadRequest; a plain HashMap with
 * no locking of its own.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The completed HLS downloads, by their uri, whose tracks a player plays from the cache.
 */
public final class DownloadIndex {
    public final Map<Uri, DownloadRequest> downloads = new HashMap<>();
}
