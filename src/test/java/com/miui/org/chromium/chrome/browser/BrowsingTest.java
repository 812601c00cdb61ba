/*
 * Robolectric tests that drive the tabbed browser activity through its real entry points:
 * openUrlInTab, new intents, bottom bar buttons, back presses and Ctrl key events. Each test opens
 * a fresh window in openWindow and destroys it in closeWindow. Page loads are simulated by calling
 * the shadow web view's clients directly, since no engine runs. MainWindow.settle follows almost
 * every action because the window's set-up and many of its updates run as queued main-thread
 * steps.
 */
package com.miui.org.chromium.chrome.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.toolbar.WebBottomBar;

import miui.globalbrowser.ui.loadprogressbar.FlexibleProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppPrefs;
import unnamed.LoadUrlParams;
import unnamed.Tab;
import unnamed.TabListener;
import unnamed.TabModel;

/** Browsing in the main window: loading pages, intents from other apps, navigation, back, keys. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    private ActivityController<ChromeTabbedActivity> controller;
    private ChromeTabbedActivity activity;

    @Before
    public void openWindow() {
        // Without this the guide and consent screens would start instead of the window.
        MainWindow.skipFirstRun();
        // The first home page otherwise lays its download guide over the window.
        AppPrefs.putBoolean("key_need_show", false);
        // setup() runs create, start and resume and makes the window visible; settle then runs the
        // deferred steps that follow the first frame.
        controller = Robolectric.buildActivity(ChromeTabbedActivity.class, new Intent()).setup();
        activity = controller.get();
        MainWindow.settle(activity);
    }

    @After
    public void closeWindow() {
        // Destroying the window frees its TabManagerHolder slot for the next test, as
        // OpenPage.close does.
        controller.pause().stop().destroy();
    }

    @Test
    public void openUrlLoadsThePageInTheCurrentTabAndShowsItsProgress() {
        // The home tab is kept to prove that a load from this app reuses it rather than opening
        // another tab.
        Tab home = activity.getCurrentTab();
        Tab tab = openInCurrentTab("https://example.org/a");
        assertSame(home, tab);
        WebView page = (WebView) tab.getCurrentContentView();
        assertEquals("https://example.org/a", Shadows.shadowOf(page).getLastLoadedUrl());
        assertTrue(page.isShown());
        // canGoBack is true because the home page now lies behind the loaded one.
        assertTrue(tab.canGoBack());

        FlexibleProgressBar progress = activity.findViewById(R.id.progress_bar);
        // Only the started and progress callbacks have fired so far, so at 40 percent the bar must
        // be showing.
        Shadows.shadowOf(page).getWebViewClient().onPageStarted(page, "https://example.org/a", null);
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, tab.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // After 100 percent and the finished callback, the bar hides on a posted step, hence the
        // idle before the check.
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, "https://example.org/a");
        ShadowLooper.idleMainLooper();
        assertTrue(progress.getVisibility() != View.VISIBLE);
    }

    @Test
    public void linkFromAnotherAppOpensInANewTabAndBackReturnsToThatApp() {
        // The application_id extra names the sending app; a link carrying another app's id opens
        // in a new tab.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/mail-link"));
        view.putExtra("com.android.browser.application_id", "com.example.mail");
        controller.newIntent(view);
        MainWindow.settle(activity);
        assertEquals(2, activity.getTabModel().getCount());
        Tab tab = activity.getCurrentTab();
        // The sender's package id is kept in the tab's originalUrl field.
        assertEquals("com.example.mail", tab.originalUrl);
        assertEquals("https://example.org/mail-link",
                Shadows.shadowOf((WebView) tab.getCurrentContentView()).getLastLoadedUrl());

        // Back on this tab moves the whole task behind instead of finishing the activity,
        // returning the user to the sending app.
        activity.onBackPressed();
        assertTrue(Shadows.shadowOf(activity).isTaskMovedToBack());
        // The tab is closed only some time after the task moves back; 500 ms of looper time lets
        // that delayed step run, leaving just the home tab.
        Shadows.shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, activity.getTabModel().getCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchIntentWithAnAddressOpensItAndJavascriptFromAnotherAppIsIgnored() {
        Intent search = new Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", "example.org/found");
        controller.newIntent(search);
        MainWindow.settle(activity);
        assertEquals(2, activity.getTabModel().getCount());
        assertEquals("http://example.org/found", activity.getCurrentTab().getUrl());

        // A javascript: URL from another app opens no tab; the count stays at 2.
        Intent script = new Intent(Intent.ACTION_VIEW, Uri.parse("javascript:alert(1)"));
        script.putExtra("com.android.browser.application_id", "com.example.evil");
        controller.newIntent(script);
        MainWindow.settle(activity);
        assertEquals(2, activity.getTabModel().getCount());
        // Nor when the sender names this browser as the app it comes from.
        script.putExtra("com.android.browser.application_id", activity.getPackageName());
        controller.newIntent(script);
        MainWindow.settle(activity);
        // The current tab still shows the searched page, so the script was not loaded into it
        // either.
        assertEquals("http://example.org/found", activity.getCurrentTab().getUrl());
    }

    @Test
    public void bottomBarGoesBackAndForwardAndStopsALoad() {
        // Two loads give the tab a history of a then b for the back and forward buttons.
        openInCurrentTab("https://example.org/a");
        Tab tab = openInCurrentTab("https://example.org/b");
        WebBottomBar bar = activity.bottomBarLayout.webBottomBar;
        assertTrue(bar.isShown());

        bar.backButton.performClick();
        MainWindow.settle(activity);
        assertEquals("https://example.org/a", tab.getUrl());
        // Forward is enabled only while there is a page ahead, here b.
        assertTrue(bar.forwardButton.isEnabled());
        bar.forwardButton.performClick();
        MainWindow.settle(activity);
        assertEquals("https://example.org/b", tab.getUrl());

        // While a page loads, the forward slot stops the load.
        WebView page = (WebView) tab.getCurrentContentView();
        Shadows.shadowOf(page).getWebViewClient().onPageStarted(page, "https://example.org/b", null);
        // The same button view swaps its id to action_reload during a load, so the check is on the
        // id rather than on a separate button.
        assertEquals(R.id.action_reload, bar.forwardButton.getId());
        // A one-element array lets the anonymous observer record the callback, since captured
        // locals must be effectively final.
        boolean[] stopped = new boolean[1];
        tab.addObserver(new TabListener() {
            @Override
            public void onLoadStopped(Tab t) {
                stopped[0] = true;
            }
        });
        bar.forwardButton.performClick();
        assertTrue(stopped[0]);
    }

    @Test
    public void backKeyGoesToThePreviousPageThenHintsThenLeaves() {
        // With one page loaded over home, the first back returns to the home native page.
        Tab tab = openInCurrentTab("https://example.org/a");
        activity.onBackPressed();
        MainWindow.settle(activity);
        assertTrue(tab.isShowingNativePage());

        // On the home page with no history left, the first back only shows a hint toast and keeps
        // the window; the second back finishes it.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.toast_text_on_first_click_back_arrow), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOnALinkTabWithoutHistoryClosesItAndShowsItsParent() {
        Tab parent = activity.getCurrentTab();
        // FROM_LINK with parent set makes this a child tab with no history of its own.
        Tab link = activity.getTabCreator(false).launchTab(new LoadUrlParams("https://example.org/l", 0),
                TabModel.TabLaunchType.FROM_LINK, parent, null);
        MainWindow.settle(activity);
        assertSame(link, activity.getCurrentTab());

        // Back on such a tab closes it and selects its parent instead of finishing the window.
        activity.onBackPressed();
        MainWindow.settle(activity);
        assertEquals(1, activity.getTabModel().getCount());
        assertSame(parent, activity.getCurrentTab());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void keyboardShortcutsSelectCycleCloseAndReloadTabs() {
        // Two new tabs plus home make three, at indexes 0, 1 and 2.
        openInNewTab("https://example.org/2");
        openInNewTab("https://example.org/3");
        TabModel tabs = activity.getTabModel();
        assertEquals(3, tabs.getCount());

        // Ctrl+1 selects the first tab and Ctrl+9 the last, so with three tabs 9 goes to index 2,
        // not 8.
        ctrlKey(KeyEvent.KEYCODE_1);
        assertEquals(0, tabs.getIndex());
        // Ctrl+Tab moves one tab right and wraps: from index 2 it returns to 0, as the later check
        // shows.
        ctrlKey(KeyEvent.KEYCODE_TAB);
        assertEquals(1, tabs.getIndex());
        ctrlKey(KeyEvent.KEYCODE_9);
        assertEquals(2, tabs.getIndex());
        ctrlKey(KeyEvent.KEYCODE_TAB);
        assertEquals(0, tabs.getIndex());
        Tab closing = activity.getCurrentTab();
        // Ctrl+W closes the current tab; another tab becomes current and the count drops to 2.
        ctrlKey(KeyEvent.KEYCODE_W);
        assertEquals(2, tabs.getCount());
        assertNotSame(closing, activity.getCurrentTab());

        WebView page = (WebView) activity.getCurrentTab().getCurrentContentView();
        // Ctrl+R must reload the current page exactly once.
        ctrlKey(KeyEvent.KEYCODE_R);
        assertEquals(1, Shadows.shadowOf(page).getReloadInvocations());
    }

    /** Opens url from this app, as the omnibox does; the new page shows once it starts. */
    private Tab openInCurrentTab(String url) {
        // This app's own package id marks the load as coming from within, so it stays in the
        // current tab instead of opening a new one.
        ChromeTabbedActivity.openUrlInTab(activity, url, activity.getPackageName(), false, null);
        MainWindow.settle(activity);
        Tab tab = activity.getCurrentTab();
        // A load may go into a pending web view that replaces the shown one only once its page
        // starts; firing started and finished on it makes it current.
        WebView pending = (WebView) tab.webViewGroup.getPendingWebView();
        if (pending != null) {
            Shadows.shadowOf(pending).getWebViewClient().onPageStarted(pending, url, null);
            Shadows.shadowOf(pending).getWebViewClient().onPageFinished(pending, url);
            MainWindow.settle(activity);
        }
        return tab;
    }

    private void openInNewTab(String url) {
        // Unlike openInCurrentTab, this passes another app's id and true, and each call adds a
        // tab.
        ChromeTabbedActivity.openUrlInTab(activity, url, "com.example.app", true, null);
        MainWindow.settle(activity);
    }

    private void ctrlKey(int code) {
        // Only a down event is sent, with Ctrl in the meta state; the activity is expected to act
        // on onKeyDown alone.
        KeyEvent down = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, KeyEvent.META_CTRL_ON);
        activity.onKeyDown(code, down);
        MainWindow.settle(activity);
    }
}
