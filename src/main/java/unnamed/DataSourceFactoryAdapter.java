/*
 * Adapts a cache-backed ExoPlayer data source factory to the DataSourceProvider interface, so that
 * each create call asks the wrapped factory for a DataSource.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

public final class DataSourceFactoryAdapter implements DataSourceProvider {
    public final DataSource.Factory factory;

    public DataSourceFactoryAdapter(CacheDataSourceFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final DataSource create() {
        return this.factory.createDataSource();
    }
}
