/*
 * Opens a long page in a main window before each test and records the toolbar, the web view's
 * parent and that parent's resting top padding. The tests drive vertical drags and check that the
 * toolbar's translation and the holder's padding change together. drag feeds a down and an up
 * event straight to the web view, then advances the paused main looper so the toolbar animation
 * runs to its end. @After closes the window each time.
 */
package com.miui.org.chromium.chrome.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miui.org.chromium.chrome.browser.webview.MiWebView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The top toolbar slides away while a page is scrolled up, and comes back on scrolling down or rotating. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarAutoHideTest {
    private OpenPage page;
    private ChromeTabbedActivity activity;
    private MiWebView webView;
    private View toolbar;
    private View pageHolder;
    private int padding;

    @Before
    public void openPage() {
        page = new OpenPage("https://example.org/long");
        activity = page.activity;
        webView = page.webView;
        toolbar = activity.toolbarControlContainer;
        pageHolder = (View) webView.getParent();
        // The padding is recorded once at rest; the tests expect it to come back to exactly this
        // value.
        padding = pageHolder.getPaddingTop();
    }

    @After
    public void closeWindow() {
        page.close();
    }

    /** A vertical drag over the page, then the frames of the toolbar animation. */
    private void drag(float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        webView.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // No ACTION_MOVE is sent, so the drag is described only by its two end points, 100 ms
        // apart.
        webView.onTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, toY, 0));
        // Advancing the looper clock by 500 ms runs the animation frames scheduled up to then. An
        // animation longer than this would leave in-between values for the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void scrollingUpHidesTheToolbarAndScrollingDownShowsIt() {
        assertTrue(toolbar.getHeight() > 0);
        assertTrue(padding > 0);

        drag(300, 100);
        // Dragging from 300 up to 100 slides the toolbar up by its full height. The 0.5 tolerance
        // absorbs float rounding.
        assertEquals(-toolbar.getHeight(), toolbar.getTranslationY(), 0.5f);
        assertEquals(0, pageHolder.getPaddingTop());

        drag(100, 300);
        assertEquals(0, toolbar.getTranslationY(), 0.5f);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(padding, pageHolder.getPaddingTop());
    }

    @Test
    public void rotatingBringsTheHiddenToolbarBack() {
        drag(300, 100);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change is delivered directly, without recreating the activity, so the
        // same views are checked afterwards.
        activity.onConfigurationChanged(landscape);
        assertEquals(0, toolbar.getTranslationY(), 0.5f);
        assertTrue(toolbar.isShown());
        assertEquals(padding, pageHolder.getPaddingTop());
        assertEquals(View.VISIBLE, activity.bottomBarLayout.getVisibility());
    }
}
