/*
 * Glide decoder for android.resource Uris. handles accepts only that scheme, and decode loads the
 * Uri as a drawable through ResourceDrawableDecoder, then converts that drawable with
 * DrawableBitmapConverter using the bitmap pool and the requested width and height.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

import java.io.IOException;

public final class ResourceUriLoader implements ResourceDecoder {
    public final ResourceDrawableDecoder drawableDecoder;
    public final BitmapPool bitmapPool;

    public ResourceUriLoader(ResourceDrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
        this.drawableDecoder = drawableDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(Object model, Options options) throws IOException {
        // The model is cast to Uri, so a non-Uri model throws ClassCastException instead of
        // returning false.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(((Uri) model).getScheme());
    }

    @Override
    public final Resource decode(Object model, int width, int height, Options options) throws IOException {
        Resource resource;
        Resource wrapped = this.drawableDecoder.decode((Uri) model, width, height, options);
        // A null from the drawable decoder is passed on as null, which Glide treats as this
        // decoder producing no result.
        if (wrapped == null) {
            resource = null;
        } else {
            resource = DrawableBitmapConverter.convert(this.bitmapPool, (Drawable) ((Resource) wrapped).get(), width, height);
        }
        return resource;
    }
}
