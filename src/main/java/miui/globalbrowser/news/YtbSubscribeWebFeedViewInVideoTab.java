/*
 * Subscription web feed view for the video tab; it changes only the layout resource returned by
 * getLayoutResId.
 */
package miui.globalbrowser.news;

import android.content.Context;

import miui.globalbrowser.news.view.YtbSubscribeWebFeedView;

public class YtbSubscribeWebFeedViewInVideoTab extends YtbSubscribeWebFeedView {

    public YtbSubscribeWebFeedViewInVideoTab(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_subscribe_in_video_web_feed;
    }
}
