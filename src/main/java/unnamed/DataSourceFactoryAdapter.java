package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DataSourceFactoryAdapter implements DataSourceProvider {
    public final DataSource.Factory factory;

    public DataSourceFactoryAdapter(com.google.android.exoplayer2.upstream.cache.b factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final DataSource create() {
        return this.factory.create();
    }
}
