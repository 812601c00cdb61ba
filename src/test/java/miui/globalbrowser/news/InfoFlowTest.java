/*
 * Robolectric test of the fallback a YouTube feed uses when no scraping plan matches its channel
 * URL. The feed shows the page itself in an InfoFlowWebView, loads it with extra query flags and
 * records the feed type in preferences. A refresh reloads the page until the page registers its
 * own refresh function through the JS bridge. Taps on links become in-app view intents.
 * YoutubePages.setUp must run before the view is built, because it stores the instructions, sets
 * the network online and makes IO work synchronous.
 */
package miui.globalbrowser.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.miui.org.chromium.chrome.browser.OpenPage;

import miui.globalbrowser.news.infoflow.InfoFlowWebView;
import miui.globalbrowser.news.view.YoutubeWebFeedView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPrefs;
import unnamed.Channel;
import unnamed.LoadType;

/** The web info-flow feed a YouTube channel falls back to when its page cannot be scraped. */
@RunWith(RobolectricTestRunner.class)
public class InfoFlowTest {

    @After
    public void tearDown() {
        // YoutubePages.setUp installs a trampoline IO scheduler through a global hook, so
        // resetting here keeps it from leaking into later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void unscrapableChannelShowsItsPageAsWebInfoFlow() throws Exception {
        YoutubePages.setUp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YoutubeWebFeedView feed = new YoutubeWebFeedView(activity);
        Channel channel = new Channel();
        channel.id = "video-youtube-web";
        channel.url = "https://www.youtube.com";
        feed.setChannel(channel);
        activity.setContentView(feed);
        feed.onShownInPager();
        // Runs the work that onShownInPager posted to the main looper, so the hidden page load has
        // started before its finish is simulated.
        ShadowLooper.idleMainLooper();

        // The instructions have no plan for this site: the feed shows the page itself instead.
        YoutubePages.pageFinished(feed.webView);
        assertTrue(feed.infoFlowShown);
        InfoFlowWebView infoFlow = feed.infoFlowWebView;
        // The info-flow view is expected to be the first child of the feed's root container, not
        // added next to another view.
        assertSame(infoFlow, ((ViewGroup) feed.findViewById(R.id.fl_root)).getChildAt(0));
        assertEquals("https://www.youtube.com/?persist_app=1&app=m",
                Shadows.shadowOf(infoFlow.innerWebView).getLastLoadedUrl());
        assertEquals("youtube_copy", AppPrefs.prefs.getString("report_news_feed_type", null));

        // A refresh reloads the page until the page registers its own refresh function.
        feed.refresh(LoadType.CLICK_REFRESH_BUTTON);
        // No callback is registered yet, so this refresh must fall back to a reload of the web
        // view.
        assertEquals(1, Shadows.shadowOf(infoFlow.innerWebView).getReloadInvocations());
        InfoFlowWebView.JsBridge bridge = (InfoFlowWebView.JsBridge)
                Shadows.shadowOf(infoFlow.innerWebView).getJavascriptInterface("infoFlow");
        // The registration runs on its own thread, as a real page's bridge call would.
        YoutubePages.fromPage(() -> bridge.registerCallback("refresh", "pageRefresh"));
        feed.refresh(LoadType.CLICK_REFRESH_BUTTON);
        ShadowLooper.idleMainLooper();
        assertEquals("pageRefresh()", Shadows.shadowOf(infoFlow.innerWebView).getLastEvaluatedJavascript());
        // The reload count stays at 1 because the second refresh evaluated the registered function
        // instead of reloading.
        assertEquals(1, Shadows.shadowOf(infoFlow.innerWebView).getReloadInvocations());

        // A link the user taps in the page opens in a browser tab of the app.
        Uri link = Uri.parse("https://www.youtube.com/watch?v=w1");
        assertTrue(Shadows.shadowOf(infoFlow.innerWebView).getWebViewClient()
                .shouldOverrideUrlLoading(infoFlow.innerWebView, OpenPage.request(link.toString(), true, true)));
        // Pops the intent that the URL override started; a null here would mean the tap never
        // became an activity start.
        Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(link, open.getData());
        assertEquals(activity.getPackageName(), open.getPackage());
        // With no page history, back is left to the caller.
        assertFalse(feed.onBackPressed());
    }
}
