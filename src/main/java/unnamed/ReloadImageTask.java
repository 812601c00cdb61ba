/*
 * Task that reloads a search result's cover image from the item's image url into the given view,
 * reporting through the given listener.
 */
package unnamed;

import android.widget.ImageView;

import miui.globalbrowser.news.CoverLoadListener;

/**
 * Loads a search result's cover again from the item's new image url, with the same listener, on
 * the main thread.
 */
public final class ReloadImageTask implements Runnable {
    public final CoverLoadListener listener;
    public final ImageView view;
    public final YoutubeFeedItem item;
    public final int id;

    public ReloadImageTask(CoverLoadListener listener, ImageView view, YoutubeFeedItem item, int id) {
        this.listener = listener;
        this.view = view;
        this.item = item;
        this.id = id;
    }

    @Override
    public void run() {
        // The url is read from the item when the task runs, not when it is built, so the cover
        // comes from whatever url the item holds at that moment.
        ImageLoader.loadWithListener(item.imageUrl, view, -1, null, -1, null, -1, false, listener);
    }
}
