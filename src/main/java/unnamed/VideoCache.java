/*
 * Static, process-wide state. cacheDir is read from Logger.appContext when the class loads, so
 * that context must already be set.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

/**
 * The cache of progressive videos that all players share: the open cache (null until a player
 * needs it) and the folder it lives under.
 */
public final class VideoCache {
    public static SimpleCache cache;
    public static String cacheDir = Logger.appContext.getCacheDir().getPath();
}
