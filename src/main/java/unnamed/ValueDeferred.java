package unnamed;

/**
 * Marker subtype of ValueFuture that adds no members.
 */
public interface ValueDeferred<V> extends ValueFuture<V> {}
