/*
 * Error consumer of the loader's parse stream.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed parse of the bridge payloads to the feed loader's callback and lets the
 * handler take new payloads again.
 */
public final class DispatchErrorCallback implements Consumer<Throwable> {
    public final int id;
    public final NewsFeedLoader loader;

    public DispatchErrorCallback(int id, NewsFeedLoader loader) {
        this.id = id;
        this.loader = loader;
    }

    @Override
    public void accept(Throwable error) {
        // The reset runs first, so the handler is free again even when no callback is set or the
        // callback throws.
        loader.handler.reset();
        if (loader.callback != null) {
            loader.callback.handleError(error);
        }
    }
}
