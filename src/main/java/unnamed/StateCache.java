/*
 * Tracks per-key loading state and results under the instance's lock: load marks a key Loading and
 * hands a CacheLoadTask to the long-running thread pool, getState reports None for keys never
 * loaded or already evicted, and evict drops both entries.
 */
package unnamed;

import java.util.HashMap;

public final class StateCache<Key, Result> {

    public enum LoadState {
        None,
        Loading,
        LoadedSuc,
        LoadedFail;

        LoadState() {}
    }

    public HashMap resultCache = new HashMap<>();
    public HashMap stateMap = new HashMap<>();

    public final LoadState getState(Key key) {
        synchronized (this) {
            if (this.stateMap.containsKey(key)) {
                return (LoadState) this.stateMap.get(key);
            }
        }
        return LoadState.None;
    }

    public final void load(String key, ResultLoader loader) {
        synchronized (this) {
            // Set before the task is queued, so a getState call in between sees Loading rather
            // than None.
            this.stateMap.put(key, LoadState.Loading);
        }

        CacheLoadTask task = new CacheLoadTask(this, loader, key);

        ThreadPools.longTimeExecutor.execute(task);
    }

    public final void evict(Object key) {
        synchronized (this) {
            if (this.stateMap.containsKey(key)) {
                this.stateMap.remove(key);
            }

            if (this.resultCache.containsKey(key)) {
                this.resultCache.remove(key);
                return;
            }
            return;
        }
    }

}
