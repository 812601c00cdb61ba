/*
 * Looks up cached images in two string-keyed PreloadCache instances, one for Drawable and one for
 * Bitmap. The Class argument picks the cache. An empty or null key returns null or Status.None
 * without touching either cache, and any other class throws RuntimeException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public final class ImageCacheManager {

    /**
     * Holds the shared instance, which is created when this holder class is first used.
     */
    public static final class SingletonHolder {
        public static final ImageCacheManager INSTANCE = new ImageCacheManager();
    }

    public PreloadCache<String, Drawable> drawableCache = new PreloadCache<>();
    public PreloadCache<String, Bitmap> bitmapCache = new PreloadCache<>();

    public final Object getCachedObject(Class cls, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Object cached = null;
        if (cls == Drawable.class) {
            PreloadCache<String, Drawable> cache = this.drawableCache;
            // The containsKey and get pair runs under the cache's monitor, so code that locks the
            // same cache cannot change the entry between the two calls.
            synchronized (cache) {
                if (cache.entries.containsKey(str)) {
                    cached = cache.entries.get(str);
                }
            }
            // A miss leaves cached as null, and cls.cast(null) returns null.
            return cls.cast(cached);
        } else if (cls == Bitmap.class) {
            PreloadCache<String, Bitmap> cache2 = this.bitmapCache;
            synchronized (cache2) {
                if (cache2.entries.containsKey(str)) {
                    cached = cache2.entries.get(str);
                }
            }
            return cls.cast(cached);
        } else {
            throw new RuntimeException("not support " + cls + " get()");
        }
    }

    public final PreloadCache.Status getPreloadStatus(Class cls, String str) {
        if (TextUtils.isEmpty(str)) {
            return PreloadCache.Status.None;
        }
        if (cls == Drawable.class) {
            return this.drawableCache.getStatus(str);
        }
        if (cls == Bitmap.class) {
            return this.bitmapCache.getStatus(str);
        }
        throw new RuntimeException("not support " + cls + " getPreLoadStatus()");
    }
}
