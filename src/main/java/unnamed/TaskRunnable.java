/*
 * Dispatches on id to one of two jobs, casting owner and arg to match.
 */
package unnamed;

import android.content.ContentValues;
import android.webkit.WebView;

import miui.globalbrowser.news.view.YoutubeWebFeedView;

/**
 * Work of a YouTube channel feed, chosen by id: 5 stores the uploader icon that the page reported
 * for a cached item (run on the database thread), 6 runs the feed plan's data script in the page,
 * whose items come back through the page bridge.
 */
public final class TaskRunnable implements Runnable {
    public final int id;
    public final Object owner;
    public final Object arg;

    public TaskRunnable(int id, Object owner, Object arg) {
        this.id = id;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (id == 5) {
            YoutubeWebFeedView view = (YoutubeWebFeedView) owner;
            YoutubeFeedItem item = (YoutubeFeedItem) arg;
            ContentValues values = new ContentValues();
            values.put("sourceIcon", item.iconSrc);
            // The cached row in the view's channel whose content_id equals the item's videoId gets
            // its sourceIcon column replaced by iconSrc.
            YoutubeFeedItem.updateCached(view.getContext(), view.getChannel().id, "content_id", item.videoId, values);
        } else {
            // Any id other than 5 lands here, so owner must then be a ChannelListLoader and arg a
            // WebView, or the casts throw.
            ChannelListLoader loader = (ChannelListLoader) owner;
            // Without a retry state there is no script to run, and the task does nothing.
            if (loader.retryState != null) {
                Analytics.evaluateScript((WebView) arg, loader.retryState.dataJs, null);
            }
        }
    }
}
