/*
 * Robolectric test of a tab's MiWebViewGroup, which keeps each opened page as a page of a pager.
 * The test loads a second page into a tab opened on a first one, checks that the pager holds both,
 * and then sends edge swipes through the window to move back and forward. Each swipe checks the
 * selected pager item, the tab's content view, its URL and its history flags. swipe does the setup
 * a device would do on its own: it finishes the pending scroll and gives the shown page a size, so
 * the touch lands on it.
 */
package com.miui.org.chromium.chrome.browser.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.time.Duration;

import com.miui.org.chromium.chrome.browser.OpenPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LoadUrlParams;
import unnamed.Tab;

/** A tab keeps each opened page in its page pager; edge swipes move between them. */
@RunWith(RobolectricTestRunner.class)
public class WebViewGroupTest {
    private static final String FIRST = "https://example.org/first";
    private static final String SECOND = "https://example.org/second";
    private OpenPage page;

    @Before
    public void openPage() {
        page = new OpenPage(FIRST);
    }

    @After
    public void closeWindow() {
        page.close();
    }

    /** A horizontal swipe over the window from fromX to toX. */
    private void swipe(float fromX, float toX) {
        // The pager's scroll to its page ends as frames are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is the per-frame step of the pager's scroller. Calling it after idling
        // applies the scroll's final position.
        page.activity.getCurrentTab().webViewGroup.computeScroll();
        // Robolectric's WebView is not measured: the page gets the size its holder lays out.
        View shown = (View) page.activity.getCurrentTab().getCurrentContentView();
        View holder = (View) shown.getParent();
        // setRight and setBottom leave left and top at 0, so the page covers the whole holder from
        // its corner.
        shown.setRight(holder.getWidth());
        shown.setBottom(holder.getHeight());
        // The events go in through the activity's Window.Callback, so they take the same path down
        // the view tree that a real touch takes.
        Window.Callback window = page.activity.getWindow().getCallback();
        long time = SystemClock.uptimeMillis();
        float y = holder.getHeight() / 2f;
        // Only a down and an up are sent, 100 ms apart, with no move events between them. Calls
        // start 2 px in from the left or right edge.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void edgeSwipesGoBackAndForwardBetweenTheTabsPages() {
        Tab tab = page.activity.getCurrentTab();
        MiWebViewGroup group = tab.webViewGroup;
        tab.loadUrl(new LoadUrlParams(SECOND, 0));
        MiWebView second = (MiWebView) group.getPendingWebView();
        // After OpenPage.load plays the second page's load, the pager holds two pages and shows
        // the newer one, at index 1.
        OpenPage.load(second, SECOND);
        assertEquals(2, group.adapter.getCount());
        assertEquals(1, group.getCurrentItem());
        assertEquals(SECOND, shadowOf(second).getLastLoadedUrl());
        assertTrue(tab.canGoBack());

        int width = page.activity.getWindow().getDecorView().getWidth();
        // From the left edge to 80% of the width goes back to item 0. The second page is paused,
        // and forward becomes possible.
        swipe(2, width * 0.8f);
        assertEquals(0, group.getCurrentItem());
        assertSame(page.webView, tab.getCurrentContentView());
        assertEquals(FIRST, tab.getUrl());
        assertTrue(shadowOf(second).wasOnPauseCalled());
        assertTrue(tab.canGoForward());

        // From the right edge to 20% of the width goes forward to item 1 again.
        swipe(width - 2, width * 0.2f);
        assertEquals(1, group.getCurrentItem());
        assertSame(second, tab.getCurrentContentView());
        assertEquals(SECOND, tab.getUrl());
    }
}
