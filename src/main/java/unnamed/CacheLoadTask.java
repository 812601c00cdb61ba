/*
 * Runs one load outside the cache's lock and records the outcome under it.
 */
package unnamed;

/**
 * Queued by StateCache.load: loads the result for the key and records it, with the key's state
 * LoadedSuc, or marks the key LoadedFail when the loader returns null or throws.
 */
public final class CacheLoadTask implements Runnable {
    public final StateCache cache;
    public final ResultLoader loader;
    public final String key;

    public CacheLoadTask(StateCache cache, ResultLoader loader, String key) {
        this.cache = cache;
        this.loader = loader;
        this.key = key;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = loader.load(key);
        } catch (RuntimeException e) {
            result = null;
        }
        // Locks on the cache object itself, so code holding the same lock sees resultCache and
        // stateMap updated together.
        synchronized (cache) {
            if (result != null) {
                cache.resultCache.put(key, result);
                cache.stateMap.put(key, StateCache.LoadState.LoadedSuc);
            } else {
                cache.stateMap.put(key, StateCache.LoadState.LoadedFail);
            }
        }
    }
}
