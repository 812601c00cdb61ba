/*
 * Glide model loader that reads local File models through a pluggable FileOpener. A factory
 * holding an opener builds a FileLoader, and buildLoadData pairs an ObjectKey of the file with a
 * FileFetcher. Glide then calls loadData, which opens the file through the opener, keeps the
 * result and passes it to the callback. A later cleanup call closes what was opened. Two ready
 * factories supply openers for InputStream data and for read-only ParcelFileDescriptor data.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileLoader<Data> implements ModelLoader {
    public final FileOpener<Data> opener;

    public FileLoader(FileOpener<Data> opener0) {
        this.opener = opener0;
    }

    /**
     * Accepts every model after casting it to File, so a non-File model fails with
     * ClassCastException instead of returning false.
     */
    @Override
    public final boolean handles(Object object) {
        File file0 = (File) object;
        return true;
    }

    /**
     * Width, height and options do not affect the result. The cache key is the file itself, so
     * requests for equal File objects share a key.
     */
    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width0, int height0, Options options0) {
        final File file0 = (File) model;
        return new ModelLoader.LoadData<>(new ObjectKey(file0), new FileFetcher<Data>(file0, opener));
    }

    /**
     * Opens a resource for reading.
     *
     * @param <Data> The type of data that will be read from the resource.
     */
    public interface FileOpener<Data> {
        /**
         * Throws FileNotFoundException when the file cannot be opened; FileFetcher reports that to
         * its callback as a load failure.
         */
        Data open(File file0) throws FileNotFoundException;

        /**
         * Releases data returned by open; FileFetcher.cleanup swallows any IOException thrown
         * here.
         */
        void close(Data data0) throws IOException;

        Class<Data> getDataClass();
    }

    public static final class FileInputStreamFactory extends FileLoaderFactory<InputStream> {

        public FileInputStreamFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public final Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public final InputStream open(File file0) throws FileNotFoundException {
                    return new FileInputStream(file0);
                }

                @Override
                public final void close(InputStream data0) throws IOException {
                    data0.close();
                }

            });
        }
    }

    public static final class ParcelFileDescriptorFactory extends FileLoaderFactory<ParcelFileDescriptor> {

        public ParcelFileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public final Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public final ParcelFileDescriptor open(File file0) throws FileNotFoundException {
                    // The file is opened read-only, and a missing or unreadable file surfaces as
                    // FileNotFoundException.
                    return ParcelFileDescriptor.open(file0, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public final void close(ParcelFileDescriptor data0) throws IOException {
                    data0.close();
                }

            });
        }
    }

    /**
     * Fetcher for one file: loadData opens the file and stores the result in data, and cleanup
     * later closes it through the same opener.
     */
    public static final class FileFetcher<Data> implements DataFetcher<Data> {
        public final File file;
        public final FileOpener<Data> opener;
        /**
         * Set only after a successful open. It stays null if open failed, so cleanup then has
         * nothing to close.
         */
        public Data data;

        public FileFetcher(File file0, FileOpener<Data> opener0) {
            this.file = file0;
            this.opener = opener0;
        }

        @Override
        public final void loadData(Priority priority0, DataFetcher.DataCallback<? super Data> callback0) {
            Data data0;
            try {
                data0 = opener.open(file);
            } catch (FileNotFoundException e) {
                // Logging happens only when the "FileLoader" tag is loggable at DEBUG; the
                // callback is told of the failure either way.
                if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                callback0.onLoadFailed(e);
                // Returning here leaves data unset and keeps onDataReady from running after a
                // failure.
                return;
            }

            data = data0;
            callback0.onDataReady(data0);
        }

        @Override
        public final void cleanup() {
            Data data0 = this.data;
            if (data0 != null) {
                try {
                    // An IOException from close is swallowed and not reported.
                    opener.close(data0);
                } catch (IOException ioException) {

                }
            }
        }

        @Override
        public final void cancel() {

        }

        @Override
        public final Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public final DataSource getDataSource() {
            // The data always comes from local storage.
            return DataSource.LOCAL;
        }

    }

    /**
     * Factory that builds {@link FileLoader} instances backed by the given opener.
     */
    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileOpener<Data> opener;

        public FileLoaderFactory(FileOpener<Data> opener0) {
            this.opener = opener0;
        }

        /**
         * Each call returns a new FileLoader that shares this factory's opener; multiFactory is
         * not consulted.
         */
        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
            return new FileLoader<>(opener);
        }

        @Override
        public final void teardown() {

        }

    }
}
