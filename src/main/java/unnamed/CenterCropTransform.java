/*
 * Glide bitmap transformation that scales a bitmap so it covers the whole requested size, centers
 * it and crops the overflow. The output bitmap comes from the pool, the fixed id bytes feed the
 * disk cache key, and equals and hashCode make all instances interchangeable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class CenterCropTransform extends BitmapTransformation {
    public static final byte[] idBytes = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(StandardCharsets.UTF_8);

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap source, int width, int height) {
        Paint paint = BitmapUtils.DEFAULT_PAINT;
        // Already the exact target size: returned as is, and no pool bitmap is taken.
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        } else {
            Bitmap result;
            Matrix m = new Matrix();
            float dx;
            float dy;
            float scale;
            // Cross-multiplied aspect check: a source wider than the target scales to the target
            // height and crops the sides. For 200x100 into 100x100, 20000 > 10000, so scale = 1.0
            // and dx = 100 - 200 = -100.
            if (source.getWidth() * height > width * source.getHeight()) {
                scale = (float) height / (float) source.getHeight();
                dx = (float) width - (float) source.getWidth() * scale;
                dy = 0.0F;
            } else {
                scale = (float) width / (float) source.getWidth();
                dx = 0.0F;
                dy = (float) height - (float) source.getHeight() * scale;
            }

            m.setScale(scale, scale);
            // Shifts by half the overflow so the crop is centered; dx = -100 gives -50 + 0.5 =
            // -49.5, which the int cast truncates to -49.
            m.postTranslate((float) ((int) (dx * 0.5F + 0.5F)), (float) ((int) (dy * 0.5F + 0.5F)));
            // Falls back to ARGB_8888 when the source reports no config.
            result = pool.get(width, height, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
            result.setHasAlpha(source.hasAlpha());
            BitmapUtils.applyMatrix(source, result, m);
            return result;
        }
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CenterCropTransform;
    }

    @Override
    public final int hashCode() {
        // A constant matches equals, which treats every instance as equal.
        return -599754482;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }
}
