/*
 * Builds and caches one feed view per channel for a ViewPager. instantiateItem looks the page up
 * by channel id in pages, and makes and wires it on first use. It then attaches the page's view to
 * the container. destroyItem only detaches the view, so a page and its feed state survive
 * scrolling away. The callback, pull listener and active flag must be set before a page is first
 * made, because they are copied into it only then; destroy releases every cached view and empties
 * the cache.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import miui.globalbrowser.news.YoutubeWebFeedViewInVideoTab;
import miui.globalbrowser.news.YtbSubscribeWebFeedViewInVideoTab;

/**
 * Pager of the video tab's channels: one feed page per channel, made when first shown and kept,
 * keyed by channel id, until destroy; the channel names are the tab titles.
 */
public class ChannelPagerAdapter extends PagerAdapter implements TabDataSource {
    /**
     * The one channel id that gets the subscription feed view instead of the plain feed view.
     */
    public static final String SUBSCRIBED_CHANNEL_ID = "video-youtube-subscribed";

    public final Context context;
    public final ArrayList channels;
    /**
     * Channel id to FeedPage, filled by instantiateItem and emptied only by destroy.
     */
    public final HashMap pages = new HashMap();
    public FeedView.PullListener channelListener;
    public ChannelPage.Host host;
    public ChannelPage.Callback callback;
    /** Whether the video tab is shown; new pages start in this state. */
    public boolean active;

    public ChannelPagerAdapter(Context context, ArrayList channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((Channel) channels.get(position)).name;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Channel channel = (Channel) channels.get(position);
        FeedPage page = (FeedPage) pages.get(channel.id);
        if (page == null) {
            FeedView feedView = SUBSCRIBED_CHANNEL_ID.equals(channel.id)
                    ? new YtbSubscribeWebFeedViewInVideoTab(context)
                    : new YoutubeWebFeedViewInVideoTab(context);
            feedView.setChannel(channel);
            feedView.setOnItemClickListener(callback);
            feedView.setPullListener(channelListener);
            page = new FeedPage(feedView);
            page.setActive(active);
            pages.put(channel.id, page);
        }
        // A cached view may still hang under a parent from an earlier attach. It is removed first,
        // since adding a view that already has a parent throws.
        View view = (View) page.feedView;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
        // The FeedPage is the pager's key object, matched back to its view by isViewFromObject.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches; the page stays in pages and is reused when the position comes back.
        container.removeView((View) ((FeedPage) object).feedView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof FeedPage && ((FeedPage) object).feedView == view;
    }

    /** Releases every page made so far. */
    public void destroy() {
        for (Object page : pages.values()) {
            ((FeedPage) page).feedView.release();
        }
        pages.clear();
    }

    /** A channel's feed view as a pager page. */
    public static final class FeedPage implements ChannelPage {
        public final FeedView feedView;
        public boolean active;

        public FeedPage(FeedView feedView) {
            this.feedView = feedView;
        }

        @Override
        public void onPageShown() {
            feedView.onTabSelected();
            feedView.onShownInPager();
        }

        @Override
        public void onPageResume() {
            feedView.onResume();
        }

        @Override
        public void onPagePause() {
            feedView.onPause();
        }

        @Override
        public void setActive(boolean active) {
            this.active = active;
            // Each call starts or stops the feed view, even when the value is unchanged.
            if (active) {
                feedView.onStart();
            } else {
                feedView.onStop();
            }
        }

        @Override
        public void refresh(LoadType type) {
            feedView.refresh(type);
        }

        @Override
        public boolean onBackPressed() {
            return feedView.onBackPressed();
        }

        @Override
        public void setRecordTime(long time) {
            feedView.setRecordTime(time);
        }
    }
}
