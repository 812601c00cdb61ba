/*
 * Glide model loader that turns an in-memory byte array into a data type chosen by a Converter.
 * Each nested factory builds a loader with its own converter, one yielding ByteBuffer and one
 * InputStream. buildLoadData keys the load on the array and returns a Fetcher, which converts the
 * bytes synchronously when Glide calls loadData. Nothing is read from disk or network, so the
 * fetcher reports its data source as local.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {

    public final Converter<Data> converter;

    public ByteArrayLoader(Converter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(byte[] bArr, int width, int height, Options options) {
        // The ObjectKey wraps the array itself, and arrays compare by identity, so two arrays with
        // equal bytes make different cache keys; width, height and options play no part.
        return new ModelLoader.LoadData<>(new ObjectKey(bArr), new Fetcher<>(bArr, converter));
    }

    @Override
    public final boolean handles(byte[] bArr) {
        // Every byte array is accepted.
        return true;
    }

    public static final class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @Override
        public final ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new ByteBufferDecoder());
        }

        @Override
        public final void teardown() {
        }
    }

    /**
     * Holds nothing open and has nothing pending, so cleanup and cancel have no work to do.
     */
    public static final class Fetcher<Data> implements DataFetcher<Data> {
        public final byte[] model;
        public final Converter<Data> converter;

        public Fetcher(byte[] model, Converter<Data> converter) {
            this.model = model;
            this.converter = converter;
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final Class<Data> getDataClass() {
            return this.converter.getDataClass();
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            // Conversion runs on the calling thread and its result goes straight to onDataReady;
            // onLoadFailed is not called here.
            callback.onDataReady(this.converter.convert(this.model));
        }
    }

    /**
     * Maps the raw bytes to the fetched data type and reports that type's class to Glide.
     */
    public interface Converter<Data> {
        Data convert(byte[] bArr);

        Class<Data> getDataClass();
    }

    public static final class StreamFactory implements ModelLoaderFactory<byte[], InputStream> {

        @Override
        public final ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new InputStreamDecoder());
        }

        @Override
        public final void teardown() {
        }
    }
}
