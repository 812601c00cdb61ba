package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Stands in for Glide's package-private DrawableToBitmapConverter: a drawable as a bitmap
 * resource.
 */
public final class DrawableBitmapConverter {
    private DrawableBitmapConverter() {
    }

    /**
     * A BitmapDrawable gives its own bitmap, which belongs to the drawable and so is never handed
     * to a pool. Any other drawable is drawn into a bitmap from the pool, at its own size or, when
     * it has none, at width by height; that bitmap returns to the pool when the resource is
     * recycled. With no size to draw at, the result is null.
     */
    public static Resource<Bitmap> convert(BitmapPool pool, Drawable drawable, int width, int height) {
        Drawable current = drawable.getCurrent();
        if (current instanceof BitmapDrawable) {
            return BitmapResource.obtain(((BitmapDrawable) current).getBitmap(), new BitmapPoolAdapter() {
                @Override
                public void put(Bitmap bitmap) {
                }
            });
        }
        // Animatable drawables are drawn here too, whereas Glide's converter gives null for a
        // drawable that is Animatable but not a BitmapDrawable.
        int drawWidth = current.getIntrinsicWidth() > 0 ? current.getIntrinsicWidth() : width;
        int drawHeight = current.getIntrinsicHeight() > 0 ? current.getIntrinsicHeight() : height;
        if (drawWidth <= 0 || drawHeight <= 0) {
            return null;
        }
        Bitmap bitmap = pool.get(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        current.setBounds(0, 0, drawWidth, drawHeight);
        current.draw(canvas);
        canvas.setBitmap(null);
        return BitmapResource.obtain(bitmap, pool);
    }
}
