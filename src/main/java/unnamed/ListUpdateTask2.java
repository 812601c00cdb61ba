/*
 * When run, hands the list to YoutubeFeedItem.saveCachedList under the given view's channel id,
 * using the view's context. Both are read from the view at run time, not when the task is built.
 */
package unnamed;

import java.util.ArrayList;

import miui.globalbrowser.news.view.YoutubeWebFeedView;

/**
 * Stores the first page of a YouTube feed as the feed's cached list (run on the database thread).
 */
public final class ListUpdateTask2 implements Runnable {
    public final int id;
    public final YoutubeWebFeedView view;
    public final ArrayList list;

    public ListUpdateTask2(int id, YoutubeWebFeedView view, ArrayList list) {
        this.id = id;
        this.view = view;
        this.list = list;
    }

    @Override
    public void run() {
        YoutubeFeedItem.saveCachedList(view.getContext(), view.getChannel().id, list);
    }
}
