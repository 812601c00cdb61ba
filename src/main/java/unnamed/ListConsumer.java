/*
 * A single consumer type used at several call sites and switched on kind. Kind 1 passes the
 * emitted list, together with the owner view, to YoutubeWebFeedView.bindCachedList. Every other
 * kind treats the value as a Throwable and logs a warning.
 */
package unnamed;

import android.util.Log;

import java.util.List;

import io.reactivex.functions.Consumer;

import miui.globalbrowser.news.view.YoutubeWebFeedView;

/**
 * Kind 1 binds the cached list read for a YouTube feed view; the other kinds are the error
 * consumers of the account info reads (sign-in and account screens), which log the failure and
 * leave the screen as it is.
 */
public final class ListConsumer implements Consumer<Object> {
    public final int kind;
    public final Object owner;

    public ListConsumer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        if (kind == 1) {
            // The casts hold only if kind 1 gets a List and an owner view; any other kind needs a
            // Throwable value, or the cast throws.
            YoutubeWebFeedView.bindCachedList((YoutubeWebFeedView) owner, (List) value);
        } else {
            Log.w("YoutubeAccount", "account info not read", (Throwable) value);
        }
    }
}
