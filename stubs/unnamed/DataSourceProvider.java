package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stands in for the ExoPlayer 2.9 data-source factory interface that DataSourceFactoryAdapter
 * implements, as shrunk in the app: a no-argument create(). 2.14's nearest interface,
 * HlsDataSourceFactory, takes a data type argument.
 */
public interface DataSourceProvider {
    DataSource create();
}
