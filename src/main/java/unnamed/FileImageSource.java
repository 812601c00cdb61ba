/*
 * Glide model for an APK file path; loading it produces the app icon stored in that archive. The
 * first construction made while an app context is available prepends a ModelLoaderFactory to
 * Glide's registry, and a synchronized static flag keeps that to once per process. After that,
 * Glide hands FileImageSource models to the Factory's loader, which keys each load by path and
 * fetches the icon through IconFetcher.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A local APK file as an image source: ImageLoader shows the icon of the app it holds. The
 * loader is registered with Glide the first time a source is made.
 */
public final class FileImageSource {
    /**
     * Set once registration has happened; read and written only under the class lock in register.
     */
    private static boolean registered;

    public final String path;

    public FileImageSource(String path) {
        this.path = path;
        // Logger.appContext may still be null here; registration is then skipped and tried again
        // on the next construction.
        register(Logger.appContext);
    }

    private static synchronized void register(Context context) {
        // A null context leaves registered false, so a later source can still register.
        if (registered || context == null) {
            return;
        }
        registered = true;
        // prepend puts this loader ahead of any other loader registered for the same model and
        // resource types.
        Glide.get(context).getRegistry().prepend(FileImageSource.class, Drawable.class, new Factory(context));
    }

    @Override
    public final String toString() {
        return path;
    }

    private static final class Factory implements ModelLoaderFactory<FileImageSource, Drawable> {
        private final Context context;

        Factory(Context context) {
            // Only the application context is kept, so the long-lived Glide registry holds no
            // activity.
            this.context = context.getApplicationContext();
        }

        @Override
        public ModelLoader<FileImageSource, Drawable> build(MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<FileImageSource, Drawable>() {
                @Override
                public LoadData<Drawable> buildLoadData(FileImageSource model, int width, int height, Options options) {
                    // Width, height and options are not part of the key; the path alone identifies
                    // the cached icon.
                    return new LoadData<>(new ObjectKey(model.path), new IconFetcher(context, model.path));
                }

                @Override
                public boolean handles(FileImageSource model) {
                    // Models with a null path are refused by this loader.
                    return model.path != null;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    /** Reads the icon out of the APK through the package manager. */
    private static final class IconFetcher implements DataFetcher<Drawable> {
        private final Context context;
        private final String path;

        IconFetcher(Context context, String path) {
            this.context = context;
            this.path = path;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Drawable> callback) {
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks only for basic package info; null means the file is missing or is not an
            // archive the package manager can parse.
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info == null || info.applicationInfo == null) {
                callback.onLoadFailed(new IllegalArgumentException("not an APK: " + path));
                return;
            }
            ApplicationInfo app = info.applicationInfo;
            // ApplicationInfo read from an uninstalled archive does not point at the file, so
            // loadIcon would not find its resources; both source dirs are set to the path first.
            app.sourceDir = path;
            app.publicSourceDir = path;
            // loadIcon falls back to the system default icon when the app declares none.
            callback.onDataReady(app.loadIcon(pm));
        }

        /**
         * The load finishes inside loadData and keeps nothing open, so there is nothing to release
         * or interrupt here or in cancel.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data comes from the device, not the network.
            return DataSource.LOCAL;
        }
    }
}
