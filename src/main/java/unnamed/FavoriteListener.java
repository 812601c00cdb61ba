/*
 * Two callbacks, each given the address whose bookmark was added or removed.
 */
package unnamed;

/**
 * Told on the main thread when an address is bookmarked or its bookmark removed (registered with
 * ListenerRegistry under this interface).
 */
public interface FavoriteListener {
    void onFavoriteAdded(String url);

    void onFavoriteRemoved(String url);
}
