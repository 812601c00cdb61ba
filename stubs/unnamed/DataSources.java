package unnamed;

/**
 * Stands in for the ExoPlayer 2.9 upstream factory interface that CacheSourceFactory implements
 * (by its cache and 1 MiB fragment size, DataSink.Factory's role). The copied factory defines none
 * of its methods, so none are declared; 2.14's DataSink.Factory would require createDataSink().
 */
public interface DataSources {
    interface DataSourceFactory {
    }
}
