/*
 * Holds one shared Glide LRU cache of Lottie compositions keyed by string, created with a maximum
 * size of 20 and reached through the static INSTANCE.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.bumptech.glide.util.LruCache;

public final class ValueCache {
    public static final ValueCache INSTANCE;
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    static {
        INSTANCE = new ValueCache();
    }

    public ValueCache() {
        super();
    }
}
