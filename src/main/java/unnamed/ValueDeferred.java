package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Marker subtype of ListenableFuture that adds no members.
 */
public interface ValueDeferred<V> extends ListenableFuture<V> {}
