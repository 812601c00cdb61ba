/*
 * RxJava Action whose run only posts to the loader's handler, so the delivery itself happens on
 * the handler's thread rather than on the stream's.
 */
package unnamed;

import io.reactivex.functions.Action;

/**
 * Once every queued payload is parsed, tells the feed loader's handler to deliver the items.
 */
public final class DispatchAction implements Action {
    public final int id;
    public final NewsFeedLoader loader;

    public DispatchAction(int id, NewsFeedLoader loader) {
        this.id = id;
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.handler.sendEmptyMessage(1);
    }
}
