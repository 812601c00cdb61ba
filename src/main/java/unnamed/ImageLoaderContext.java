/*
 * Immutable holder that groups four collaborators, set once in the constructor: header parsers, a
 * thumbnail source, a byte-array pool and a content resolver.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public final class ImageLoaderContext {
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;
    public final ThumbnailSource streamFactory;

    static {
        // Constructing a Logger when this class loads runs Logger's class initialisation before
        // any holder exists; the instance is discarded.
        new Logger();
    }

    public ImageLoaderContext(List<ImageHeaderParser> list, ThumbnailSource thumbnailSource, ArrayPool byteArrayPool, ContentResolver contentResolver2) {
        this.streamFactory = thumbnailSource;
        this.arrayPool = byteArrayPool;
        this.contentResolver = contentResolver2;
        this.parsers = list;
    }
}
