/*
 * Loads a cached result by key; null means the load failed.
 */
package unnamed;

/**
 * Loads the result for a key of a StateCache, off the main thread; null when the load failed.
 */
public interface ResultLoader {
    Object load(String key);
}
