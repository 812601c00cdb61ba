/*
 * Exercises the tab overview of a fully set up ChromeTabbedActivity: opening it from the bottom
 * bar, picking, closing and swiping away tab cards, adding a tab and switching to the incognito
 * list. Every interaction is followed by run, which advances the main looper's clock and then lets
 * MainWindow settle the window, so delayed work ends before the asserts. Cards are found by
 * walking the overview's visible child views, so the tests match cards to tabs through the views a
 * user would see.
 */
package com.miui.org.chromium.chrome.browser.navscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.Tab;

/** The tab overview: opening it, switching to and closing tabs, new tabs, the incognito list. */
@RunWith(RobolectricTestRunner.class)
public class TabOverviewTest {
    /**
     * Kept so closeWindow can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<ChromeTabbedActivity> controller;
    private ChromeTabbedActivity activity;

    @Before
    public void openWindow() {
        // Both settings are made before buildActivity, so the activity sees them from its first
        // creation.
        MainWindow.skipFirstRun();
        AppPrefs.putBoolean("key_need_show", false);
        controller = Robolectric.buildActivity(ChromeTabbedActivity.class, new Intent()).setup();
        activity = controller.get();
        MainWindow.settle(activity);
    }

    @After
    public void closeWindow() {
        controller.pause().stop().destroy();
    }

    @Test
    public void overviewSwitchesToATappedCardAndClosesACardByItsButton() {
        Tab first = activity.getCurrentTab();
        // Opens a second tab through the static entry point; after a second of looper time it is
        // the current tab.
        ChromeTabbedActivity.openUrlInTab(activity, "https://example.org/a", "com.example.app", true, null);
        run(1000);
        Tab second = activity.getCurrentTab();
        assertNotSame(first, second);

        NavScreenContainer overview = openOverview();
        assertEquals(2, cards(overview).size());
        // Tapping a card switches to its tab, hides the overview and shows that tab's WebView
        // group.
        cardOf(overview, first).performClick();
        run(2000);
        assertSame(first, activity.getCurrentTab());
        assertFalse(activity.contentManager.isOverviewShowing());
        assertTrue(first.webViewGroup.isShown());

        overview = openOverview();
        // The close button removes only that tab; the same overview then holds one visible card.
        cardOf(overview, second).closeButton.performClick();
        run(1000);
        assertEquals(1, activity.getTabModel().getCount());
        assertEquals(1, cards(overview).size());
    }

    @Test
    public void overviewOpensANewTabSwipesItAwayAndSwitchesToTheIncognitoList() {
        NavScreenContainer overview = openOverview();
        // The add button opens a new tab at index 1 that shows the native page and leaves the
        // overview.
        overview.bottomBar.addTabButton.performClick();
        run(2000);
        assertEquals(2, activity.getTabModel().getCount());
        assertEquals(1, activity.getTabModel().getIndex());
        assertTrue(activity.getCurrentTab().isShowingNativePage());
        assertFalse(activity.contentManager.isOverviewShowing());

        overview = openOverview();
        // Swiping away the last visible card removes its tab from the model.
        swipeAway(cards(overview).get(cards(overview).size() - 1));
        assertEquals(1, activity.getTabModel().getCount());

        // Here orientationButton is the control that switches to the incognito list.
        overview.bottomBar.orientationButton.performClick();
        run(2000);
        // With no incognito tab yet, the switch opens one and the window turns secure.
        assertTrue(activity.tabModel.isIncognitoSelected());
        assertEquals(1, activity.getTabModel().getCount());
        assertTrue(activity.getCurrentTab().isShowingNativePage());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    private NavScreenContainer openOverview() {
        // A native page shows the home bottom bar and a web page shows the web bottom bar, so the
        // tab switcher button is taken from whichever is in use.
        View switcher = activity.getCurrentTab().isShowingNativePage()
                ? activity.bottomBarLayout.homeBottomBar.tabItem : activity.bottomBarLayout.webBottomBar.tabsButton;
        switcher.performClick();
        run(2000);
        assertTrue(activity.contentManager.isOverviewShowing());
        // The overview's own navScreen child is the view that holds the cards.
        NavScreenContainer overview = activity.contentManager.navController.navScreen;
        assertTrue(overview.isShown());
        return overview;
    }

    private static List<NavTabView> cards(NavScreenContainer overview) {
        List<NavTabView> cards = new ArrayList<>();
        for (int i = 0; i < overview.navScreen.getChildCount(); i++) {
            View child = overview.navScreen.getChildAt(i);
            // Only visible NavTabView children count; anything else is skipped, and the list keeps
            // child order.
            if (child instanceof NavTabView && child.getVisibility() == View.VISIBLE) {
                cards.add((NavTabView) child);
            }
        }
        return cards;
    }

    private static NavTabView cardOf(NavScreenContainer overview, Tab tab) {
        for (NavTabView card : cards(overview)) {
            if (card.getTab() == tab) {
                return card;
            }
        }
        // A missing card fails the test with the tab's id rather than returning null.
        throw new AssertionError("no card for tab " + tab.tabId);
    }

    /** Drags the card sideways past its width, as a finger would. */
    private void swipeAway(NavTabView card) {
        // Events go to the overview, not the card, starting at the card's centre taken from its
        // hit rect.
        Rect bounds = new Rect();
        card.getHitRect(bounds);
        float x = bounds.centerX();
        float y = bounds.centerY();
        View overview = activity.contentManager.navController.navScreen;
        long start = SystemClock.uptimeMillis();
        overview.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 pixels, 10 ms apart, carry the finger 300 pixels right by 100 ms; the up
        // follows at 110 ms at x + 300, then a second of looper time lets the removal finish.
        for (int i = 1; i <= 10; i++) {
            overview.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x + i * 30, y, 0));
        }
        overview.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x + 300, y, 0));
        run(1000);
    }

    private void run(long ms) {
        // Advances the paused main looper's clock by ms, running everything due in that span, then
        // settles the window.
        Shadows.shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(ms));
        MainWindow.settle(activity);
    }
}
