/*
 * Until the application has written these fields, readers see null or false, so image requests
 * must come after that setup.
 */
package unnamed;

import android.content.Context;

/**
 * Process-wide image loading setup, filled in by ChromeApplication.onCreate: the application
 * context, the debug switch and the loader that image requests go through.
 */
public final class ImageLoaderConfig {
    public static final ImageLoaderConfig instance = new ImageLoaderConfig();

    public Context context;
    public boolean debug;
    public ImageLoadDelegate imageLoader;
}
