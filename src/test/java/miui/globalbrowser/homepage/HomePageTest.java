/*
 * Opens the real tabbed main activity with the first run skipped and checks the home page it
 * holds: the four-page pager and bottom bar, the quick-link grid built from bundled data, edit
 * mode, the "more" picker, the game page and the download guide. Singletons that outlive a test
 * are reset before each test, and each window is destroyed after it. Grid loading and saving run
 * on TaskRunner's worker looper, so waitFor keeps idling that looper and the main one until a
 * condition holds or twenty seconds pass.
 */
package miui.globalbrowser.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;
import com.miui.org.chromium.chrome.browser.bookmark.AddQuickLinkMoreActivity;
import com.miui.org.chromium.chrome.browser.bookmark.AddQuickLinkOrBookmarkFragment;
import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;
import miui.globalbrowser.homepage.provider.ServerSite;
import miui.globalbrowser.homepage.view.QuickLinkView;
import unnamed.AppPrefs;
import unnamed.BookmarkUris;
import unnamed.DataObservers;
import unnamed.DefaultBrowserDialog;
import unnamed.DefaultBrowserHelper;
import unnamed.PrefsHolder;
import unnamed.TaskRunner;

/** The home page: its pages, the quick-link grid and what its tiles do. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private ActivityController<ChromeTabbedActivity> window;
    private ChromeTabbedActivity main;
    /**
     * Taken from the main window's home view in openHome. Every test reaches the pages and
     * fragments through it.
     */
    private HomePageController home;
    private BrowserQuickLinksPage page;

    @Before
    public void freshSingletons() {
        // The grid provider and the update checker keep the first test's application context.
        QuickLinkDataProvider.instance = null;
        // A fresh observers object, so listeners left by an earlier window receive nothing.
        DataObservers.instance = new DataObservers();
        // Cleared with commit, so stored flags such as key_need_show cannot leak between tests.
        PrefsHolder.Holder.INSTANCE.prefs.edit().clear().commit();
    }

    /** The window is closed, which frees its slot (there are three) for the next test. */
    @After
    public void closeWindow() {
        // Only tests that called openHome have a window to close.
        if (window != null) {
            window.pause().stop().destroy();
        }
    }

    @Test
    public void homeHasFourPagesThatTheBottomBarSwitches() {
        openHome();
        assertEquals(4, home.pagerAdapter.getCount());
        // Page 2 of the four is the start page and holds the quick-links grid.
        assertEquals(2, home.viewPager.getCurrentItem());
        assertSame(page, home.getCurrentBaseFragment());
        // The bundled grid: eight sites and the "more" tile.
        assertEquals(9, page.topPanel.getChildCount());
        assertEquals("Google", tile(0).getTitle().getText().toString());

        HomeBottomBar bar = main.bottomBarLayout.homeBottomBar;
        // The game item selects page 1 and hides the toolbar. The home item later selects page 2
        // and shows the toolbar again.
        bar.gameItem.performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(bar.gameItem.isSelected());
        assertEquals(View.GONE, main.toolbarControlContainer.getVisibility());
        bar.downloadItem.performClick();
        assertSame(home.downloadFragment, home.getCurrentBaseFragment());
        bar.homeItem.performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.toolbarControlContainer.getVisibility());
    }

    @Test
    public void aSiteTileOpensItsSiteInTheTab() {
        openHome();
        tile(1).performClick();
        // The tile's load runs through the main looper, so the looper is idled before the tab is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(main.getCurrentTab().isShowingNativePage());
        WebView view = (WebView) main.getCurrentTab().getCurrentContentView();
        assertEquals("https://m.youtube.com/", Shadows.shadowOf(view).getLastLoadedUrl());
    }


    @Test
    public void editModeRemovesAndMovesTilesAndKeepsTheNewGrid() {
        openHome();
        tile(0).performLongClick();
        assertTrue(page.editMode);
        assertEquals(View.VISIBLE, page.editModeBar.getVisibility());
        // The finger is lifted where it was put down: the picked tile stays in place.
        page.topPanel.onTouchEvent(touch(MotionEvent.ACTION_UP, 0));

        // Removing the third tile leaves eight children: seven sites and the "more" tile.
        tile(2).closeBtn.performClick();
        assertEquals(8, page.topPanel.getChildCount());
        // Google is picked up again and dragged onto the third cell.
        tile(0).performLongClick();
        // A move and then an up at cell 2 drop Google there. button2 then saves the grid and ends
        // edit mode.
        page.topPanel.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 2));
        page.topPanel.onTouchEvent(touch(MotionEvent.ACTION_UP, 2));
        page.editModeBar.findViewById(android.R.id.button2).performClick();
        assertFalse(page.editMode);

        // The saved order reaches the provider through the worker, so the test waits for it:
        // YouTube, Amazon and Google now lead the seven visible sites.
        waitFor(() -> "YouTube".equals(visibleTitle(0)));
        assertEquals("Amazon", visibleTitle(1));
        assertEquals("Google", visibleTitle(2));
        assertEquals(7, QuickLinkDataProvider.getInstance(main).getVisibleSites().size());
        assertEquals("Google", tile(2).getTitle().getText().toString());
    }

    @Test
    public void leavingEditModeWithoutSavingBringsRemovedTilesBack() {
        openHome();
        tile(0).performLongClick();
        page.topPanel.onTouchEvent(touch(MotionEvent.ACTION_UP, 0));
        tile(1).closeBtn.performClick();
        // button1 ends edit mode without saving, so the removed tile comes back and the provider
        // still lists all eight sites.
        page.editModeBar.findViewById(android.R.id.button1).performClick();
        waitFor(() -> page.topPanel.getChildCount() == 9);
        assertEquals("YouTube", tile(1).getTitle().getText().toString());
        assertEquals(8, QuickLinkDataProvider.getInstance(main).getVisibleSites().size());
    }

    @Test
    public void theMoreTileAddsAVisitedPageToTheGrid() {
        ContentValues visit = new ContentValues();
        visit.put("url", "https://example.org/news");
        visit.put("title", "News");
        visit.put("visits", 1);
        visit.put("date", System.currentTimeMillis());
        // A history row inserted before the window opens is what the picker's history list shows
        // later.
        RuntimeEnvironment.getApplication().getContentResolver().insert(BookmarkUris.History.CONTENT_URI, visit);
        openHome();
        // Index 8 is the "more" tile, right after the eight bundled sites.
        tile(8).performClick();
        Intent more = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AddQuickLinkMoreActivity.class.getName(), more.getComponent().getClassName());

        AddQuickLinkMoreActivity picker = Robolectric.buildActivity(AddQuickLinkMoreActivity.class, more).setup().get();
        assertEquals(2, picker.viewPager.getAdapter().getCount());
        AddQuickLinkOrBookmarkFragment list = picker.bookmarkFragment;
        waitFor(() -> list.historyAdapter != null && list.historyAdapter.getChildrenCount(0) == 1);
        ExpandableListView history = list.historyList;
        View row = list.historyAdapter.getChildView(0, 0, true, null, history);
        // Flat position 1 is the first row under group 0's header.
        list.historyList.performItemClick(row, 1, 0);
        assertEquals("https://example.org/news", list.urlEdit.getText().toString());
        list.confirmButton.performClick();
        assertTrue(picker.isFinishing());
        // Confirming adds a tenth child. The new site takes index 8 and the "more" tile moves to
        // 9.
        waitFor(() -> page.topPanel.getChildCount() == 10);
        assertEquals("News", tile(8).getTitle().getText().toString());
    }

    @Test
    public void theGamePageLoadsTheGameSiteAndOpensItsLinksInTheTab() {
        openHome();
        main.bottomBarLayout.homeBottomBar.gameItem.performClick();
        ShadowLooper.idleMainLooper();
        WebView game = home.gameFragment.webView.webView;
        // The game page loads the URL its fragment was given under "web_view_url".
        assertEquals(home.gameFragment.getArguments().getString("web_view_url"), Shadows.shadowOf(game).getLastLoadedUrl());

        // Once the engine has the portal in its history, a link tapped there opens in the tab.
        Shadows.shadowOf(game).pushEntryToHistory(Shadows.shadowOf(game).getLastLoadedUrl());
        // A true result means the game web view does not load the link itself, and the link goes
        // to the tab instead.
        assertTrue(Shadows.shadowOf(game).getWebViewClient().shouldOverrideUrlLoading(game, "https://example.org/play"));
        ShadowLooper.idleMainLooper();
        WebView tab = (WebView) main.getCurrentTab().getCurrentContentView();
        assertEquals("https://example.org/play", Shadows.shadowOf(tab).getLastLoadedUrl());
        // Off the home page the toolbar is back.
        assertEquals(View.VISIBLE, main.toolbarControlContainer.getVisibility());
    }

    @Test
    public void theDownloadGuidePointsToSitesOnceAndATapOpensTheSite() {
        // Passing true stores key_need_show as true before the window opens, so the guide is
        // shown.
        openHome(true);
        DownloadGuideView guide = page.downloadGuideView;
        assertTrue(page.isDownloadGuideVisible());
        waitFor(() -> guide.sites.size() == 4);
        assertEquals("Facebook", ((ServerSite) guide.sites.get(0)).site.itemTitle);
        // It comes in after a second, while the tiles under it are hidden.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, guide.getAlpha(), 0f);
        assertEquals(0f, tile(8).getAlpha(), 0f);

        // getView with a null convertView builds a fresh tile for position 0. Tapping its logo
        // stands in for a tap in the grid.
        QuickLinkView facebook = (QuickLinkView) guide.adapter.getView(0, null, guide.gridView);
        facebook.getLogo().performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isDownloadGuideVisible());
        // The tap stores key_need_show as false, so the guide is not shown on a later start.
        assertFalse(AppPrefs.getBoolean("key_need_show", true));
        assertEquals(1f, tile(8).getAlpha(), 0f);
        WebView tab = (WebView) main.getCurrentTab().getCurrentContentView();
        assertEquals("https://m.facebook.com/", Shadows.shadowOf(tab).getLastLoadedUrl());
    }

    @Test
    public void dismissingTheDownloadGuideOffersToBecomeTheDefaultBrowser() {
        // Another browser is installed and no default is chosen: web links go to the chooser.
        ShadowPackageManager apps = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName other = new ComponentName("org.example.browser", "org.example.browser.Main");
        apps.addActivityIfNotPresent(other);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        apps.addIntentFilterForActivity(other, web);
        apps.setShouldShowActivityChooser(true);
        openHome(true);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The got button hides the guide. After one more second of looper time the default-browser
        // dialog is showing.
        page.downloadGuideView.gotButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(page.isDownloadGuideVisible());

        DefaultBrowserDialog prompt = DefaultBrowserHelper.dialog;
        assertTrue(prompt.isShowing());
        assertTrue(DefaultBrowserHelper.hasShown(3));
        // The positive button starts the default-browser settings screen and sets the dialog's
        // pendingSetDefault flag.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DefaultBrowserSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(prompt.pendingSetDefault);
    }

    private String visibleTitle(int index) {
        // Reads the provider's list rather than the views, so the check covers the stored order.
        return QuickLinkDataProvider.getInstance(main).getVisibleSites().get(index).site.itemTitle;
    }

    /** A touch on the panel cell at index (first row), in screen coordinates. */
    private MotionEvent touch(int action, int index) {
        BrowserQuickLinksPage.TopQuickLinksPanel panel = page.topPanel;
        // Centre of the cell at index in the first row. For index 2 that is sideMargin + 2 ×
        // (itemWidth + horizontalSpacing) + itemWidth / 2.
        float x = panel.sideMargin + index * (panel.itemWidth + panel.horizontalSpacing) + panel.itemWidth / 2f;
        // Adds the title bar height and the tops of the panel and the scroll view, subtracts the
        // current scroll, then adds the panel's top margin and half a row.
        float y = page.titleBarHeight + panel.getTop() + page.scrollView.getTop() - page.scrollView.getScrollY()
                + panel.topMargin + panel.itemHeight / 2f;
        // Down time and event time are 0 and there is no meta state. Each call makes a new event.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    private void openHome() {
        openHome(false);
    }

    private void openHome(boolean guide) {
        // Runs before the activity is built, so the activity's setup already sees it.
        MainWindow.skipFirstRun();
        AppPrefs.putBoolean("key_need_show", guide);
        window = Robolectric.buildActivity(ChromeTabbedActivity.class, new Intent()).setup();
        main = window.get();
        MainWindow.settle(main);
        home = (HomePageController) main.homeView.getMiuiHome();
        page = home.quickLinksPage;
        waitFor(() -> page.topPanel.getChildCount() > 1);
    }

    private QuickLinkView tile(int index) {
        return (QuickLinkView) page.topPanel.getChildAt(index);
    }

    /** Runs the main looper and the quick-link worker until done, waiting (bounded) for workers. */
    public static void waitFor(BooleanSupplier done) {
        ShadowPausedLooper mainLooper = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // Makes the worker's handler if it is absent, so there is a looper to idle.
            TaskRunner.ensureHandler();
            ((ShadowPausedLooper) Shadow.extract(TaskRunner.handler.getLooper())).idle();
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            // Fails after 20 seconds of wall-clock time.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Waits up to 100 ms for new main-looper work before the next round instead of
            // spinning.
            mainLooper.poll(100);
        }
    }
}
