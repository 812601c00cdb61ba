/*
 * Tests the YouTube detail screen by opening it the way a feed tap does, then playing the web
 * page's part. They signal that a page has finished, answer the evaluateJavascript callbacks with
 * JSON, and call the JavaScript bridge objects the screen registered on its web views. Assertions
 * then check the header, the adapters, the launched intents and the shadowed web view's last URL
 * or script. YoutubePages.setUp runs before each test. RxJava plugins and all cookies are reset
 * after each one, because a cookie decides whether the author page counts as signed in.
 */
package miui.globalbrowser.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.List;

import miui.globalbrowser.news.detail.YoutubeDetailHeaderView;
import miui.globalbrowser.news.detail.YtbAuthorVideosFragment;
import miui.globalbrowser.news.detail.YtbRecommendDetailActivity;
import miui.globalbrowser.news.detail.YtbVideoDetailFragment;
import miui.globalbrowser.news.view.YoutubeWebFeedView;
import miui.globalbrowser.news.view.YoutubeWebView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.Channel;
import unnamed.ChannelDialog;
import unnamed.CommonHelper;
import unnamed.FeedItem;
import unnamed.SubscriptionManager;
import unnamed.YtbPlaylistBridge;
import unnamed.VideoItem;
import unnamed.YoutubeFeedItem;

/** The YouTube video detail page: player, related videos, author page and the header's actions. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    /**
     * A JSON array encoded once more as a JSON string, as evaluateJavascript hands back a string
     * the script returned; it holds two videos, and the second has no views field.
     */
    private static final String RELATED = "\"[{\\\"videoId\\\":\\\"r1\\\",\\\"title\\\":\\\"Related one\\\",\\\"views\\\":\\\"9 views\\\"},"
            + "{\\\"videoId\\\":\\\"r2\\\",\\\"title\\\":\\\"Related two\\\"}]\"";

    @Before
    public void setUp() throws Exception {
        YoutubePages.setUp();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // Without this, the SID cookie set in the author test would leave later tests signed in.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void feedVideoOpensDetailWithRelatedVideosAndPlays() throws Exception {
        YtbRecommendDetailActivity detail = openFromFeed();
        YtbVideoDetailFragment page = (YtbVideoDetailFragment) detail.currentFragment;
        assertEquals("First", page.headerView.titleView.getText().toString());
        // The description line is the feed item's meta text, copied unchanged.
        assertEquals("Maker · 5 views", page.headerView.descView.getText().toString());

        // Related videos are read from the watch page in the screen's shared web view.
        assertEquals("https://m.youtube.com/watch?v=v1", Shadows.shadowOf(detail.webView).getLastLoadedUrl());
        YoutubePages.pageFinished(detail.webView);
        assertEquals("readRelated()", Shadows.shadowOf(detail.webView).getLastEvaluatedJavascript());
        // Answering the last callback is what delivers the related list; idling the looper then
        // lets the posted update reach the adapter.
        Shadows.shadowOf(detail.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(RELATED);
        ShadowLooper.idleMainLooper();
        assertEquals(2, page.adapter.data.size());
        assertEquals("Related one", ((VideoItem) page.adapter.data.get(0)).title);

        // Online, the player opens the video's embed page; the page reports playing, then the end.
        YoutubeWebView player = page.webView;
        // The player loads the embed page over http on the www host, not the mobile watch URL the
        // shared web view uses.
        assertEquals("http://www.youtube.com/embed/v1", Shadows.shadowOf(player).getLastLoadedUrl());
        YoutubeWebView.VideoJsBridge bridge = (YoutubeWebView.VideoJsBridge)
                Shadows.shadowOf(player).getJavascriptInterface("videoJava");
        // fromPage invokes the bridge as the page's script would; status "1" hides the thumbnail
        // and sets playStarted, while "0" brings up the end panel.
        YoutubePages.fromPage(() -> bridge.videoStatusChanged("1"));
        assertEquals(View.GONE, page.rootView.findViewById(R.id.rl_youtube_thumbnail_layout).getVisibility());
        assertTrue(page.playStarted);
        YoutubePages.fromPage(() -> bridge.videoStatusChanged("0"));
        assertEquals(View.VISIBLE, page.rootView.findViewById(R.id.player_end_panel).getVisibility());

        // A related video replaces the page with its own.
        page.onItemClick(page.adapter, null, 1);
        ShadowLooper.idleMainLooper();
        YtbVideoDetailFragment next = (YtbVideoDetailFragment) detail.currentFragment;
        assertEquals("r2", next.newsItem.videoId);
        // The new video's related list is read the same way, by reloading the shared web view with
        // its watch page.
        assertEquals("https://m.youtube.com/watch?v=r2", Shadows.shadowOf(detail.webView).getLastLoadedUrl());
    }

    @Test
    public void videoWithoutDescriptionShowsItsTitleAndAnEmptyRelatedListIsReadAgainOnRefresh() throws Exception {
        YoutubeFeedItem item = feedItem();
        // With no meta, the header keeps the title visible but hides the description view.
        item.meta = null;
        YtbRecommendDetailActivity detail = openFromFeed(item);
        YtbVideoDetailFragment page = (YtbVideoDetailFragment) detail.currentFragment;
        assertEquals(View.VISIBLE, page.headerView.titleView.getVisibility());
        assertEquals("First", page.headerView.titleView.getText().toString());
        assertEquals(View.GONE, page.headerView.descView.getVisibility());

        // The watch page answers with no related videos; the empty list's refresh reads it again.
        YoutubePages.pageFinished(detail.webView);
        // "null" is what evaluateJavascript reports when the script returns nothing, and it leaves
        // the list empty.
        Shadows.shadowOf(detail.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.adapter.data.size());
        page.emptyView.refreshButton.performClick();
        // The refresh reloads the watch page, so the finish signal is needed again before the new
        // script's callback exists; the shadow then holds that newer callback.
        YoutubePages.pageFinished(detail.webView);
        Shadows.shadowOf(detail.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(RELATED);
        ShadowLooper.idleMainLooper();
        assertEquals(2, page.adapter.data.size());
    }

    @Test
    public void likeDislikeAndShareFromTheVideoHeader() throws Exception {
        // The feed shows the video from its stored first page.
        List<FeedItem> stored = new ArrayList<>();
        stored.add(feedItem());
        // Stored under the channel id, which is also the key the feed and the later read-back use.
        YoutubeFeedItem.saveCachedList(RuntimeEnvironment.getApplication(), "video-youtube-web", stored);
        Activity feedHost = Robolectric.buildActivity(Activity.class).setup().get();
        YoutubeWebFeedView feed = new YoutubeWebFeedView(feedHost);
        feed.setChannel(channel());
        feedHost.setContentView(feed);
        feed.onShownInPager();
        ShadowLooper.idleMainLooper();
        // Kept as the same object the feed shows, so a change made from the detail page can be
        // seen on it directly.
        YoutubeFeedItem shown = (YoutubeFeedItem) feed.adapter.data.get(0);

        YtbRecommendDetailActivity detail = openFromFeed();
        YoutubeDetailHeaderView header = ((YtbVideoDetailFragment) detail.currentFragment).headerView;
        // A like is told to the feed, which keeps it on the item and in its stored page.
        header.likeView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown.likeType);
        // The stored page is written off the main thread, so that work has to finish before the
        // list is read back.
        YoutubePages.drainDbThread();
        // Reading the list back shows the like value was saved with the item, not only set in
        // memory.
        assertEquals(1, ((YoutubeFeedItem) YoutubeFeedItem.loadCachedList(feedHost, "video-youtube-web").get(0)).likeType);
        // A dislike replaces the like; a second tap clears it.
        header.dislikeView.performClick();
        ShadowLooper.idleMainLooper();
        // A dislike tap after the like gives 2, and tapping dislike again brings the value back to
        // 0.
        assertEquals(2, shown.likeType);
        header.dislikeView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, shown.likeType);

        // Share opens the system share sheet with the video's link.
        header.shareView.performClick();
        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real SEND intent inside EXTRA_INTENT; its text must include the
        // video's watch URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.youtube.com/watch?v=v1"));
    }

    @Test
    public void authorPageShowsChannelAndVideosAndSubscribes() throws Exception {
        // A channel URL as link_url makes the activity show the author fragment rather than a
        // video page.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YtbRecommendDetailActivity.class)
                .putExtra("link_url", "https://m.youtube.com/channel/UC1")
                .putExtra("base_url", "https://m.youtube.com")
                .putExtra("channel_id", "video-youtube-web");
        YtbRecommendDetailActivity detail = Robolectric.buildActivity(YtbRecommendDetailActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        YtbAuthorVideosFragment page = (YtbAuthorVideosFragment) detail.currentFragment;
        assertEquals("https://m.youtube.com/channel/UC1", Shadows.shadowOf(detail.webView).getLastLoadedUrl());

        // The channel page runs the playlist script; it reports the owner, then the videos.
        YoutubePages.pageFinished(detail.webView);
        assertEquals("readChannel()", Shadows.shadowOf(detail.webView).getLastEvaluatedJavascript());
        YtbPlaylistBridge.JsBridge bridge = (YtbPlaylistBridge.JsBridge)
                Shadows.shadowOf(detail.webView).getJavascriptInterface("browser_youtube_js_bridge");
        // Owner details arrive as one JSON object; name and subhead fill the header's title and
        // subscriber count.
        YoutubePages.fromPage(() -> bridge.updateOwnerInfo("{\"name\":\"Maker\",\"subhead\":\"1K subscribers\","
                + "\"profileIcon\":\"https://img.example/a.png\",\"headerImg\":\"https://img.example/b.png\"}"));
        assertEquals("Maker", page.headerView.titleView.getText().toString());
        assertEquals("1K subscribers", page.headerView.subscribersView.getText().toString());
        YoutubePages.fromPage(() -> bridge.parseHtml("[{\"videoId\":\"c1\",\"title\":\"Clip\",\"views\":\"3 views\",\"time\":\"2 days ago\"}]"));
        assertEquals(1, page.flowAdapter.data.size());
        // The item's description joins views and upload time with " · ".
        assertEquals("3 views · 2 days ago", ((VideoItem) page.flowAdapter.data.get(0)).description);
        // With the videos shown, the page's subscription state is read by the detail plan's script.
        assertEquals("watchSubscribe()", Shadows.shadowOf(detail.webView).getLastEvaluatedJavascript());

        // Signed out, subscribe asks to sign in first.
        page.headerView.subscribeTextView.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ChannelDialog);

        // Signed in, it runs the page's subscribe script, and the page's answer marks the channel subscribed.
        CookieManager.getInstance().setCookie("https://m.youtube.com", "SID=abc");
        page.headerView.subscribeTextView.performClick();
        assertEquals("javascript:youtubeSubscribe()", Shadows.shadowOf(detail.webView).getLastEvaluatedJavascript());
        SubscriptionManager.SubscriptionBridge subscribe = (SubscriptionManager.SubscriptionBridge)
                Shadows.shadowOf(detail.webView).getJavascriptInterface("browser_youtube_subscribe_js_bridge");
        // The bridge's subscribed callback is what flips the header, its button text and the
        // toast; the tap alone does not.
        YoutubePages.fromPage(subscribe::subscribed);
        assertTrue(page.headerView.subscribed);
        assertEquals("Subscribed", page.headerView.subscribeTextView.getText().toString());
        assertEquals("Subscribed", ShadowToast.getTextOfLatestToast());
        // When already subscribed, the same button runs the unsubscribe script instead.
        page.headerView.subscribeTextView.performClick();
        assertEquals("javascript:youtubeUnsubscribe()", Shadows.shadowOf(detail.webView).getLastEvaluatedJavascript());
    }

    /** Opens the detail page as a tap on a video of the YouTube feed does. */
    static YtbRecommendDetailActivity openFromFeed() {
        return openFromFeed(feedItem());
    }

    private static YtbRecommendDetailActivity openFromFeed(YoutubeFeedItem item) {
        // A plain host activity is enough; openNewsItem must accept the item and start an
        // activity, whose intent is then captured and used to build the detail screen.
        Activity feedHost = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(CommonHelper.openNewsItem(feedHost, item, channel(), null));
        Intent open = Shadows.shadowOf(feedHost).getNextStartedActivity();
        YtbRecommendDetailActivity detail = Robolectric.buildActivity(YtbRecommendDetailActivity.class, open).setup().get();
        // Runs work the screen posted while starting, such as its first page load, before the
        // caller inspects it.
        ShadowLooper.idleMainLooper();
        return detail;
    }

    private static Channel channel() {
        Channel channel = new Channel();
        channel.id = "video-youtube-web";
        channel.type = 3;
        channel.url = "https://m.youtube.com";
        return channel;
    }

    private static YoutubeFeedItem feedItem() {
        // Fills only the fields the detail screen reads; videoId and url must name the same video,
        // since the tests check for both.
        YoutubeFeedItem item = new YoutubeFeedItem(0);
        item.videoId = "v1";
        item.url = "https://m.youtube.com/watch?v=v1";
        item.title = "First";
        item.meta = "Maker · 5 views";
        item.channelId = "video-youtube-web";
        return item;
    }
}
