/*
 * When run, writes likeType into the like_type column of the cached feed rows whose url column
 * equals the given url, within the view's channel.
 */
package unnamed;

import android.content.ContentValues;

import miui.globalbrowser.news.view.YoutubeWebFeedView;

/**
 * Stores a changed like state of a cached YouTube feed item, found by its url (run on the
 * database thread).
 */
public final class LikeUpdateTask implements Runnable {
    public final YoutubeWebFeedView view;
    public final String url;
    public final int likeType;

    public LikeUpdateTask(YoutubeWebFeedView view, String url, int likeType) {
        this.view = view;
        this.url = url;
        this.likeType = likeType;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("like_type", likeType);
        // The context and the channel id are read from the view when the task runs, not when it is
        // created.
        YoutubeFeedItem.updateCached(view.getContext(), view.getChannel().id, "url", url, values);
    }
}
