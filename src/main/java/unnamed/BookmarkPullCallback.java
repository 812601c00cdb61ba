/*
 * Only stores the sync client and listener it is built with; the response handling comes from
 * RetrofitHelper.ResponseCallback, typed on a String answer.
 */
package unnamed;

/**
 * Answer of a pull of older history (RetrofitHelper.ResponseCallback handles it): the entries go to
 * the sync client, the outcome to the listener.
 */
public final class BookmarkPullCallback extends RetrofitHelper.ResponseCallback<String> {
    public final HistorySyncClient syncModel;
    public final BookmarkPullListener listener;

    public BookmarkPullCallback(HistorySyncClient syncModel, BookmarkPullListener listener) {
        this.syncModel = syncModel;
        this.listener = listener;
    }
}
