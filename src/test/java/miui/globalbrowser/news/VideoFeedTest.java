/*
 * Robolectric tests of the home page's video tab and its YouTube feeds. A feed view loads a
 * YouTube page into a hidden web view and waits for the page to finish. After a short delay it
 * runs the list plan's script and reads the items the page posts back through
 * browser_youtube_js_bridge. Later pages are appended with duplicates removed, and the first page
 * is cached for the next start. The subscriptions feed first checks for an SID cookie, and a
 * failed or offline load shows a toast and is retried later. Each test needs YoutubePages.setUp
 * before any feed view is built.
 */
package miui.globalbrowser.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import java.time.Duration;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import miui.globalbrowser.homepage.HomePageController;
import miui.globalbrowser.homepage.HomeVideoFragment;
import miui.globalbrowser.news.login.YoutubeLoginActivity;
import miui.globalbrowser.news.view.RedDotTab;
import miui.globalbrowser.news.view.YoutubeWebFeedView;
import miui.globalbrowser.news.view.YtbSubscribeWebFeedView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.Channel;
import unnamed.ChannelListLoader;
import unnamed.LoadType;
import unnamed.YoutubeFeedItem;

/** The video tab of the home page and its YouTube feeds. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    /**
     * Three scraped items. The third has no videoId and is expected to be dropped, so two remain.
     * The first has a provider and views, which are joined into meta, and a protocol-relative
     * icon. The second has only a time.
     */
    private static final String PAGE_ITEMS = "[{\"videoId\":\"v1\",\"url\":\"https://m.youtube.com/watch?v=v1\","
            + "\"title\":\"First\",\"provider\":\"Maker\",\"views\":\"5 views\",\"profileIcon\":\"//img.example/a.png\"},"
            + "{\"videoId\":\"v2\",\"url\":\"https://m.youtube.com/watch?v=v2\",\"title\":\"Second\",\"time\":\"1 day ago\"},"
            + "{\"title\":\"no id, skipped\"}]";

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // Removes any SID cookie so that signed-in state does not carry over between tests.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void videoTabShowsChannelTabsAndLoadsTheSelectedFeed() throws Exception {
        YoutubePages.setUp();
        // Skipped before the window opens, so the test lands on the home page rather than a
        // first-run flow.
        MainWindow.skipFirstRun();
        ChromeTabbedActivity window = MainWindow.open(new Intent(Intent.ACTION_MAIN));
        HomePageController home = (HomePageController) window.homeView.getMiuiHome();
        // Selects the video page of the home pager without animation, then idles so the fragment
        // builds its tabs.
        home.viewPager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        HomeVideoFragment video = home.videoFragment;
        // Two channel tabs: the YouTube feed and the subscriptions feed.
        assertEquals(2, video.channelLayout.tabs.size());
        assertEquals("YouTube", ((RedDotTab) video.channelLayout.tabs.get(0)).getTextView().getText().toString());

        // The shown channel's hidden web view opens the YouTube page the feed is read from.
        YoutubeWebFeedView feed = (YoutubeWebFeedView) video.getCurrentFeedView();
        assertTrue(feed instanceof YoutubeWebFeedViewInVideoTab);
        // The page is loaded with persist_app=1 and app=m added to the channel URL.
        assertEquals("https://m.youtube.com/?persist_app=1&app=m", Shadows.shadowOf(feed.webView).getLastLoadedUrl());

        // A tap on the second tab shows the subscriptions channel, which loads its own page.
        video.channelLayout.tabs.get(1).performClick();
        ShadowLooper.idleMainLooper();
        YoutubeWebFeedView subscriptions = (YoutubeWebFeedView) video.getCurrentFeedView();
        assertTrue(subscriptions instanceof YtbSubscribeWebFeedViewInVideoTab);
        // The click moves the current position as well as the shown view.
        assertEquals(1, video.currentPosition);
        assertEquals("https://m.youtube.com/feed/subscriptions?persist_app=1&app=m",
                Shadows.shadowOf(subscriptions.webView).getLastLoadedUrl());
    }

    @Test
    public void youtubeFeedIsScrapedFromTheHiddenPageThenPagedAndCached() throws Exception {
        YoutubePages.setUp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YoutubeWebFeedView feed = feedOf(activity);
        feed.onShownInPager();
        ShadowLooper.idleMainLooper();
        assertEquals("https://m.youtube.com/?persist_app=1&app=m", Shadows.shadowOf(feed.webView).getLastLoadedUrl());

        // When the page has loaded, the list plan's script is run in it.
        YoutubePages.pageFinished(feed.webView);
        // The script runs from a delayed task. idleFor moves the clock 100 ms ahead, whereas a
        // plain idle would only run tasks that are already due.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("readList()", Shadows.shadowOf(feed.webView).getLastEvaluatedJavascript());
        ChannelListLoader.ChannelListCallback bridge = (ChannelListLoader.ChannelListCallback)
                Shadows.shadowOf(feed.webView).getJavascriptInterface("browser_youtube_js_bridge");
        YoutubePages.fromPage(() -> bridge.parseHtml(PAGE_ITEMS));
        assertEquals(2, feed.adapter.data.size());
        YoutubeFeedItem first = (YoutubeFeedItem) feed.adapter.data.get(0);
        assertEquals("First", first.title);
        assertEquals("Maker · 5 views", first.meta);
        // The protocol-relative "//img.example/a.png" gains an https: scheme.
        assertEquals("https://img.example/a.png", first.iconSrc);
        // With no provider or views, meta is the time on its own.
        assertEquals("1 day ago", ((YoutubeFeedItem) feed.adapter.data.get(1)).meta);

        // Scrolling to the end runs the load-more script; the page's next items are appended,
        // and one already shown is dropped.
        feed.onLoadMore();
        ShadowLooper.idleMainLooper();
        assertEquals("moreList()", Shadows.shadowOf(feed.webView).getLastEvaluatedJavascript());
        // v2 is already in the list, so of these two items only v3 is appended: 2 shown + 1 new =
        // 3.
        YoutubePages.fromPage(() -> bridge.parseHtml("[{\"videoId\":\"v2\",\"title\":\"Second\"},"
                + "{\"videoId\":\"v3\",\"title\":\"Third\"}]"));
        assertEquals(3, feed.adapter.data.size());
        assertEquals("Third", ((YoutubeFeedItem) feed.adapter.data.get(2)).title);

        // The first page was stored: the channel opens with it next time, before any page load.
        YoutubePages.drainDbThread();
        // A fresh view with the same channel id reads the cache.
        YoutubeWebFeedView again = feedOf(activity);
        again.onShownInPager();
        ShadowLooper.idleMainLooper();
        // Only the first page was stored: 2 items, without the appended v3.
        assertEquals(2, again.adapter.data.size());
        assertEquals("v1", ((YoutubeFeedItem) again.adapter.data.get(0)).videoId);
    }

    @Test
    public void subscriptionsAskForLoginThenLoadOnceSignedIn() throws Exception {
        YoutubePages.setUp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The subscriptions view is set up through the same helper under its own channel id.
        YtbSubscribeWebFeedView feed = (YtbSubscribeWebFeedView) feedOf(activity,
                new YtbSubscribeWebFeedView(activity), "video-youtube-subscribed");

        // Signed out, the feed shows the login guide whatever is asked of it; its button opens login.
        feed.refresh(LoadType.CLICK_REFRESH_BUTTON);
        assertNotNull(feed.loginContainer.findViewById(R.id.ytb_guide_login_view));
        feed.guideLoginView.loginButton.performClick();
        Intent login = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeLoginActivity.class.getName(), login.getComponent().getClassName());

        // Back signed in (the SID cookie is set), the guide goes and the subscriptions page loads.
        CookieManager.getInstance().setCookie("https://m.youtube.com", "SID=abc");
        // onResume checks for the cookie again and removes the guide. The feed does not load until
        // it is shown.
        feed.onResume();
        assertNull(feed.loginContainer.findViewById(R.id.ytb_guide_login_view));
        feed.onShownInPager();
        ShadowLooper.idleMainLooper();
        assertEquals("https://m.youtube.com/feed/subscriptions?persist_app=1&app=m",
                Shadows.shadowOf(feed.webView).getLastLoadedUrl());

        // The page is first asked whether there are subscriptions; on "true" the items are read.
        YoutubePages.pageFinished(feed.webView);
        assertEquals("hasSubscriptions()", Shadows.shadowOf(feed.webView).getLastEvaluatedJavascript());
        // A boolean script result arrives as the bare text "true", not as a quoted string.
        Shadows.shadowOf(feed.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("readList()", Shadows.shadowOf(feed.webView).getLastEvaluatedJavascript());
        ChannelListLoader.ChannelListCallback bridge = (ChannelListLoader.ChannelListCallback)
                Shadows.shadowOf(feed.webView).getJavascriptInterface("browser_youtube_js_bridge");
        YoutubePages.fromPage(() -> bridge.parseHtml(PAGE_ITEMS));
        assertEquals(2, feed.adapter.data.size());
    }

    @Test
    public void feedLoadFailuresTellTheUserAndRetryWhenOnline() throws Exception {
        YoutubePages.setUp();
        // Switched off after setUp, which always starts online.
        YoutubePages.setOnline(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YoutubeWebFeedView feed = feedOf(activity);
        feed.onShownInPager();
        ShadowLooper.idleMainLooper();
        // Offline, nothing loads and the user is told; the refresh is kept for later.
        assertNull(Shadows.shadowOf(feed.webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // The refresh that could not run is remembered in this flag.
        assertTrue(feed.pendingRefresh2);

        // Back online, reaching the end of the list runs the kept refresh.
        YoutubePages.setOnline(true);
        // With the flag set, onLoadMore runs the kept full refresh instead of asking the page for
        // more items.
        feed.onLoadMore();
        ShadowLooper.idleMainLooper();
        assertEquals("https://m.youtube.com/?persist_app=1&app=m", Shadows.shadowOf(feed.webView).getLastLoadedUrl());
        assertTrue(feed.loader.loading);

        // A page that never reports its items times out after 30 seconds.
        ShadowToast.reset();
        // No items arrive, so moving the clock 30 seconds ahead fires the loader's timeout task.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // The timeout clears the loading flag as well as showing the toast.
        assertFalse(feed.loader.loading);
    }

    private static YoutubeWebFeedView feedOf(Activity activity) {
        return feedOf(activity, new YoutubeWebFeedView(activity), "video-youtube-web");
    }

    /**
     * Gives the feed a channel and attaches it to the activity's content view. The feed is
     * returned so that callers can cast it to the subclass they passed in.
     */
    private static YoutubeWebFeedView feedOf(Activity activity, YoutubeWebFeedView feed, String id) {
        Channel channel = new Channel();
        channel.id = id;
        channel.name = "YouTube";
        channel.url = "https://m.youtube.com";
        feed.setChannel(channel);
        activity.setContentView(feed);
        return feed;
    }
}
