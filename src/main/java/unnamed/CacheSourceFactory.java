/*
 * Pairs the given cache with a fixed chunk size, both kept as public final fields.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public final class CacheSourceFactory implements DataSources.DataSourceFactory {
    public final Cache cache;
    public final long chunkSize;

    public CacheSourceFactory(SimpleCache cache) {
        this.cache = cache;
        // Fixed at 1024 * 1024 = 1,048,576, whatever cache is passed in.
        this.chunkSize = 1024 * 1024;
    }

}
