/*
 * Keeps one loaded value and one status per key, in two maps guarded by the cache's own monitor.
 * preload claims a key under the lock by marking it Loading. It then runs the loader on an RxJava
 * I/O thread and, under the lock again, records the value with LoadedSuc or records LoadedFail.
 * getStatus reports None for keys never preloaded or since removed.
 */
package unnamed;

import java.util.HashMap;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Values loaded ahead of use, by key: preload runs the loader (a Function from key to value) on an
 * I/O thread once per key and keeps the value; getStatus tells how far a key has got. Synchronize
 * on the cache to read entries.
 */
public final class PreloadCache<K, V> {
    public enum Status {
        None, Loading, LoadedSuc, LoadedFail
    }

    public final HashMap<K, V> entries = new HashMap<>();
    public final HashMap<K, Status> statuses = new HashMap<>();

    public synchronized Status getStatus(K key) {
        Status status = statuses.get(key);
        return status != null ? status : Status.None;
    }

    /**
     * Starts loading the key unless it is loading or loaded; a key whose load failed is tried
     * again. A loader that throws or gives null fails the load.
     */
    public void preload(final K key, final Function loader) {
        synchronized (this) {
            Status status = getStatus(key);
            if (status == Status.Loading || status == Status.LoadedSuc) {
                return;
            }
            // The key is marked Loading inside the lock, so two preload calls racing on one key
            // start only one loader.
            statuses.put(key, Status.Loading);
        }
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // Stays null when the loader throws, so an exception and a null result both end as
                // LoadedFail.
                Object value = null;
                try {
                    value = loader.apply(key);
                } catch (Exception e) {
                    Logger.warn("PreloadCache", "preload failed: " + key, e);
                }
                // Both maps change in one locked block, so a reader holding the lock never sees
                // LoadedSuc without the value.
                synchronized (PreloadCache.this) {
                    if (value != null) {
                        entries.put(key, (V) value);
                        statuses.put(key, Status.LoadedSuc);
                    } else {
                        statuses.put(key, Status.LoadedFail);
                    }
                }
            }
        });
    }

    /** Drops the key's value, so the next preload loads it again. */
    public synchronized void remove(K key) {
        entries.remove(key);
        statuses.remove(key);
    }
}
