/*
 * Opens an Android asset as an InputStream for Glide's asset fetcher, which gives the stored
 * manager and path to loadResource and later passes the opened stream back to close.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamLoader extends AssetPathFetcher {
    public AssetStreamLoader(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * The stream stays open until close receives it; AssetManager.open throws IOException when no
     * asset exists at the path.
     */
    @Override
    public final Object loadResource(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }

    @Override
    public final void close(Object data) throws IOException {
        ((InputStream)((InputStream)data)).close();
    }
}
