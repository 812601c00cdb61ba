/*
 * Glide model loader for Uri models whose scheme is file, android.resource or content. handles
 * filters on that scheme set, and buildLoadData keys the load by the Uri and asks the configured
 * UriDataFetcherFactory for a fetcher. Each nested factory is both the ModelLoaderFactory Glide
 * registers and the fetcher factory passed to the loader it builds. Through a ContentResolver they
 * produce InputStream, ParcelFileDescriptor or AssetFileDescriptor data.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader<Data> implements ModelLoader {
    /**
     * Scheme strings are compared exactly and case-sensitively; the set is wrapped unmodifiable so
     * it cannot change at runtime.
     */
    public static final Set<String> HANDLED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            new String[]{"file", "android.resource", "content"})));

    public final UriDataFetcherFactory<Data> factory;

    public UriLoader(UriDataFetcherFactory<Data> factory) {
        this.factory = factory;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // A Uri without a scheme gives null, which the HashSet reports as absent, so relative Uris
        // are rejected; "http" is rejected as well.
        return HANDLED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri;
        uri = (Uri) model;
        // The cache key is the Uri itself, and width, height and options change neither the key
        // nor the fetcher.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), this.factory.createFetcher(uri));
    }

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
                    UriDataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
            return new AssetFileDescriptorLocalUriFetcher(this.contentResolver, uri);
        }

        @Override
        public final ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Passes itself as the fetcher factory, so every load through this loader uses
            // createFetcher above.
            return new UriLoader<AssetFileDescriptor>(this);
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
                    UriDataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
            return new ParcelFileDescriptorLoader(this.contentResolver, uri);
        }

        @Override
        public final ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<ParcelFileDescriptor>(this);
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class InputStreamFactory
            implements ModelLoaderFactory<Uri, InputStream>,
                    UriDataFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final DataFetcher<InputStream> createFetcher(Uri uri) {
            return new StreamLocalUriFetcher(this.contentResolver, uri);
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<InputStream>(this);
        }

        @Override
        public final void teardown() {
        }
    }

    /**
     * Turns a Uri into a DataFetcher; each factory here implements it for its own data type.
     */
    public static interface UriDataFetcherFactory<Data> {

        public DataFetcher<Data> createFetcher(Uri uri);
    }
}
