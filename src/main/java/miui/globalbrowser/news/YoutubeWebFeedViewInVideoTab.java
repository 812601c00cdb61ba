/*
 * YouTube web feed view for the video tab, differing from its parent only in the layout resource
 * it returns.
 */
package miui.globalbrowser.news;

import android.content.Context;

import miui.globalbrowser.news.view.YoutubeWebFeedView;

public class YoutubeWebFeedViewInVideoTab extends YoutubeWebFeedView{

    public YoutubeWebFeedViewInVideoTab(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_ytb_in_video_web_feed;
    }
}
