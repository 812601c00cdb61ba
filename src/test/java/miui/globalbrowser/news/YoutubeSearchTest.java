/*
 * Drives one YouTube search from the web feed's search header to a video's detail page, all on
 * Robolectric's main looper. Clicking the header yields an intent that is used to build the search
 * activity. A hand-written suggestion response goes through SuggestionMapper and
 * YtmSearchResultConsumer to fill the hot-word list. Clicking a hot word shows the result view and
 * loads the results URL in the search WebView. When the page finishes, the rows come back through
 * the JavaScript bridge into the result adapter. Clicking a row starts the detail activity.
 */
package miui.globalbrowser.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import miui.globalbrowser.news.detail.YtbRecommendDetailActivity;
import miui.globalbrowser.news.view.YoutubeWebFeedView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Channel;
import unnamed.SuggestionMapper;
import unnamed.YtmListLoader;
import unnamed.YtmSearchResultConsumer;

/** Searching YouTube from the feed's search header: hot words, results, opening a result. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeSearchTest {

    @After
    public void tearDown() {
        // RxJavaPlugins is static and shared by every test in the process, so any scheduler or
        // error hooks installed during this test are cleared here.
        RxJavaPlugins.reset();
    }

    @Test
    public void searchFromFeedShowsHotWordsThenResultsThatOpenVideos() throws Exception {
        YoutubePages.setUp();
        Activity feedHost = Robolectric.buildActivity(Activity.class).setup().get();
        YoutubeWebFeedView feed = new YoutubeWebFeedView(feedHost);
        Channel channel = new Channel();
        channel.id = "video-youtube-web";
        channel.url = "https://m.youtube.com";
        feed.setChannel(channel);
        feed.searchHeadView.searchView.performClick();
        // Robolectric records the started activity instead of launching it, so the recorded intent
        // is used to build the search page with exactly what the feed sent.
        Intent open = Shadows.shadowOf(feedHost).getNextStartedActivity();
        YTMSearchActivity search = Robolectric.buildActivity(YTMSearchActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, search.searchInputRoot.getVisibility());

        // The suggestion service's answer for the typed text becomes the hot words.
        new YtmSearchResultConsumer(search).accept(new SuggestionMapper().apply(
                "window.google.ac.h([\"cat\",[[\"cat videos\",0],[\"cats\",0]]])"));
        // The sample answer lists two entries, "cat videos" and "cats", so there are two hot
        // words. The typed text "cat" is not one of them.
        assertEquals(2, search.hotWordAdapter.data.size());

        // A hot word searches for it: the results page opens and the search page loads behind it.
        search.hotWordAdapter.onItemClickListener.onItemClick(search.hotWordAdapter, null, 0);
        // The click's follow-up work is posted to the main looper, and idling runs it before the
        // result view is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, search.resultRoot.getVisibility());
        assertEquals("cat videos", search.resultWords.getText().toString());
        // The hot word is percent-encoded into search_query, so the space in "cat videos" becomes
        // %20.
        assertEquals("https://m.youtube.com/results?search_query=cat%20videos",
                Shadows.shadowOf(search.webView).getLastLoadedUrl());
        YoutubePages.pageFinished(search.webView);
        // Once the page reports finished, the last script run on the WebView is readResults(),
        // which is what produces the rows read back through the bridge.
        assertEquals("readResults()", Shadows.shadowOf(search.webView).getLastEvaluatedJavascript());
        YtmListLoader.JsBridge bridge = (YtmListLoader.JsBridge)
                Shadows.shadowOf(search.webView).getJavascriptInterface("browser_youtube_js_bridge");
        // The bridge receives a JSON array with one video, so exactly one result row is expected.
        YoutubePages.fromPage(() -> bridge.parseHtml("[{\"videoId\":\"s1\",\"url\":\"https://m.youtube.com/watch?v=s1\","
                + "\"title\":\"Cat one\",\"provider\":\"Maker\",\"views\":\"5 views\"}]"));
        assertEquals(1, search.resultAdapter.data.size());
        View row = search.resultList.getChildAt(0);
        assertNotNull(row);
        // The row's description puts the provider and the view count on separate lines.
        assertEquals("Maker\n5 views", ((TextView) row.findViewById(R.id.tv_item_desc)).getText().toString());

        // A result opens the video's detail page.
        search.resultAdapter.onItemClickListener.onItemClick(search.resultAdapter, row, 0);
        Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(YtbRecommendDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The enter_way extra must be "search_result" when a detail page is opened from this list.
        assertEquals("search_result", detail.getStringExtra("enter_way"));
    }
}
