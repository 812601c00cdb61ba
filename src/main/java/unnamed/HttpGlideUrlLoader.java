/*
 * Glide loader that turns a GlideUrl into an HTTP InputStream fetch. When a model cache is
 * present, equal URLs are folded to the first instance seen, so later loads reuse that cached
 * GlideUrl. The fetcher gets the timeout read from the options, and the Factory shares one cache
 * among all the loaders it builds.
 */
package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Per-request timeout passed to HttpUrlFetcher; it is 2500 when the option is unset.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl url = model;
        ModelCache<GlideUrl, GlideUrl> modelCache = this.modelCache;
        if (modelCache != null) {
            // A pooled lookup key. After the read it is offered back to KEY_QUEUE for reuse, so it
            // must not be kept past that point.
            ModelCache.ModelKey key = ModelCache.ModelKey.obtain(model);
            LruCache lruCache = modelCache.cache;
            Object cached;
            synchronized (lruCache) {
                cached = lruCache.entries.get(key);
            }
            ArrayDeque keyQueue = ModelCache.ModelKey.KEY_QUEUE;
            synchronized (keyQueue) {
                keyQueue.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            // On a miss, a fresh key is obtained because the lookup key has already gone back to
            // the pool, and the model itself is stored as the canonical value.
            if (cachedUrl == null) {
                ModelCache.ModelKey newKey = ModelCache.ModelKey.obtain(model);
                this.modelCache.cache.put(newKey, model);
            } else {
                url = cachedUrl;
            }
        }

        int timeout = options.get(TIMEOUT).intValue();
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public final boolean handles(GlideUrl model) {
        // Accepts every GlideUrl.
        return true;
    }

    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Created once per factory, so every loader it builds shares the same entries.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

        @Override
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(this.modelCache);
        }

        @Override
        public final void teardown() {
        }
    }
}
