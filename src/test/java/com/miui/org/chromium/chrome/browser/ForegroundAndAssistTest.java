/*
 * Two Robolectric tests. One registers an ActivityForegroundListener on EventBus and checks that
 * the app reports foreground only when its first started screen appears and background only when
 * its last one stops. The other checks what onProvideAssistContent gives the assistant while a
 * page is open and while the tab overview shows.
 */
package com.miui.org.chromium.chrome.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.assist.AssistContent;
import android.net.Uri;

import com.miui.org.chromium.chrome.browser.bookmark.BookmarkAndHistoryActivity;
import com.miui.org.chromium.chrome.browser.signin.SignInActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActivityForegroundListener;
import unnamed.EventBus;

/** The app going to the foreground and the background, and the page it tells the assistant of. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundAndAssistTest {

    @Test
    public void appReportsForegroundWhenItsFirstScreenStartsAndBackgroundWhenItsLastStops() {
        List<String> heard = new ArrayList<>();
        // Each event is recorded as a string so the whole sequence can be compared at once.
        ActivityForegroundListener listener = (activity, foreground) ->
                heard.add((foreground ? "front " : "back ") + activity.getClass().getSimpleName());
        EventBus.register(ActivityForegroundListener.class, listener);

        ActivityController<SignInActivity> first = Robolectric.buildActivity(SignInActivity.class).setup();
        ActivityController<BookmarkAndHistoryActivity> second =
                Robolectric.buildActivity(BookmarkAndHistoryActivity.class).setup();
        // Stopping the first screen while the second is still started reports nothing; only the
        // second stop makes the app go to the background.
        first.pause().stop();
        assertEquals(List.of("front SignInActivity"), heard);
        second.pause().stop();
        assertEquals(List.of("front SignInActivity", "back BookmarkAndHistoryActivity"), heard);
        // Restarting the first screen brings the app to the foreground again, reported under that
        // screen's name.
        first.restart().start();
        assertEquals("front SignInActivity", heard.get(2));
    }

    @Test
    public void assistantIsToldThePageUrlButNothingWhileTheTabOverviewShows() {
        OpenPage page = new OpenPage("https://example.org/article");
        AssistContent content = new AssistContent();
        page.activity.onProvideAssistContent(content);
        assertEquals(Uri.parse("https://example.org/article"), content.getWebUri());

        // The tabs button opens the overview; 2000 ms of looper time lets its queued steps run.
        page.activity.bottomBarLayout.webBottomBar.tabsButton.performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(page.activity.contentManager.isOverviewShowing());
        content = new AssistContent();
        page.activity.onProvideAssistContent(content);
        // While the overview shows, no web URI is given.
        assertNull(content.getWebUri());
        page.close();
    }
}
