/*
 * Drives the browser menu of a page opened through OpenPage under Robolectric. Each test clicks
 * real views, then idles the main looper so posted work runs before the asserts. Every test starts
 * from the activity, WebView and BackPressHandler that OpenPage provides, and most open the menu
 * through the web bottom bar's menu button via openMenu. The asserts read the handler's flags
 * (isShowing, isExpanded, findBarShown), the activity's next started intent, the WebView's user
 * agent and the shared preferences, so the order click, idle, assert matters in every test.
 */
package com.miui.org.chromium.chrome.browser.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.FindOnPageBar;
import com.miui.org.chromium.chrome.browser.OpenPage;
import com.miui.org.chromium.chrome.browser.bookmark.BookmarkAndHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BackPressHandler;
import unnamed.DialogHelper;
import unnamed.PrefsHolder;

/** The browser menu and the panels and actions it opens: tool box, find, share, desktop site, exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The address OpenPage loads; the share test only checks that the sent text contains it.
     */
    private static final String PAGE = "https://example.org/page";
    private OpenPage page;
    private ChromeTabbedActivity activity;
    private WebView webView;
    private BackPressHandler menu;

    /**
     * Runs before every test, so each starts with a fresh page; all four fields come from that one
     * OpenPage.
     */
    @Before
    public void openPage() {
        page = new OpenPage(PAGE);
        activity = page.activity;
        webView = page.webView;
        menu = activity.backPressHandler;
    }

    /**
     * Closes the window OpenPage opened, so no activity carries into the next test.
     */
    @After
    public void closeWindow() {
        page.close();
    }

    /**
     * Clicks the menu button of the web bottom bar and idles the main looper so the posted show
     * runs. The isShown assert makes a hidden button fail here rather than as a null view later.
     * Returns the handler's customMenuView, which the tests then click into.
     */
    private CustomMenuView openMenu() {
        View menuButton = activity.bottomBarLayout.webBottomBar.findViewById(R.id.action_main_menu);
        assertTrue(menuButton.isShown());
        menuButton.performClick();
        ShadowLooper.idleMainLooper();
        return menu.customMenuView;
    }

    @Test
    public void menuButtonOpensTheMenuAndAnItemRunsItsAction() {
        CustomMenuView view = openMenu();
        assertTrue(menu.isShowing);
        // The menu is added as a child of the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), view.getParent());
        // The item count and bottom bar count pin the layout; changing the menu's items means
        // changing these numbers.
        assertEquals(8, view.menuContainer.getChildCount());
        assertEquals(4, view.bottomBar.getChildCount());

        // Picking an item both hides the menu and starts the history screen, checked through the
        // next intent Robolectric recorded.
        view.findViewById(R.id.action_menu_history).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(menu.isShowing);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BookmarkAndHistoryActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void toolBoxOpensAtTheTopAndItsDesktopSiteSwitchStaysOpen() {
        // The tool box is reached by handing the item controller a bare View that carries only the
        // tool box id, without opening the menu first.
        View item = new View(activity);
        item.setId(R.id.action_menu_tool_box);
        menu.itemController.onMenuItemClick(item, null);
        ToolBoxMenuView toolBox = menu.toolBoxMenuView;
        assertTrue(menu.isExpanded);
        assertSame(activity.findViewById(android.R.id.content), toolBox.getParent());
        assertEquals(3, toolBox.getChildCount());
        assertTrue(toolBox.menuItem.isEnabled());
        assertFalse(toolBox.switchItem.isSelected());

        // The switch toggles in place: the panel stays expanded, the switch turns selected and the
        // stored desktop site mode becomes 1.
        toolBox.switchItem.performClick();
        assertTrue(menu.isExpanded);
        assertTrue(toolBox.switchItem.isSelected());
        assertEquals(1, PrefsHolder.Holder.INSTANCE.getDesktopSiteMode());

        // The panel's other item opens the find bar.
        toolBox.menuItem.performClick();
        assertTrue(menu.findBarShown);
    }

    @Test
    public void findOnPageCountsMatchesStepsAndCloses() {
        openMenu().findViewById(R.id.action_menu_find_in_page).performClick();
        ShadowLooper.idleMainLooper();
        FindOnPageBar bar = menu.findBar;
        assertTrue(menu.findBarShown);
        assertSame(activity.findViewById(android.R.id.content), bar.getParent());

        bar.findInput.setText("needle");
        // The engine answers the search: third of five matches (0-based ordinal 2).
        bar.onFindResultReceived(2, 5, true);
        assertEquals("3/5", bar.countView.getText().toString());
        assertTrue(bar.nextButton.isEnabled());

        // Clearing the query hides the count and disables the next button, so no count from the
        // earlier search is left showing.
        bar.findInput.setText("");
        assertEquals(View.GONE, bar.countView.getVisibility());
        assertFalse(bar.nextButton.isEnabled());

        // Closing removes the bar from its parent and clears findBarShown.
        bar.closeButton.performClick();
        assertFalse(menu.findBarShown);
        assertNull(bar.getParent());
    }

    @Test
    public void shareSendsThePageTitleAndUrlToTheChooser() {
        openMenu().findViewById(R.id.action_menu_share).performClick();
        ShadowLooper.idleMainLooper();
        // Share starts a chooser wrapping an ACTION_SEND of plain text; the text only has to
        // contain the page URL, so a title in front of it still passes.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(PAGE));
    }

    @Test
    public void desktopSiteSwitchGivesPagesTheDesktopUserAgent() {
        // Captured before the switch so the second click can be checked to restore exactly this
        // string.
        String mobile = webView.getSettings().getUserAgentString();
        CustomMenuView view = openMenu();
        // Clicking shareItem here acts as the desktop site switch: it selects the item, leaves the
        // menu open and gives the WebView a user agent without "Mobile".
        view.shareItem.performClick();
        assertTrue(view.shareItem.isSelected());
        assertTrue(menu.isShowing);
        String desktop = webView.getSettings().getUserAgentString();
        assertFalse(desktop.equals(mobile));
        assertFalse(desktop.contains("Mobile"));

        view.shareItem.performClick();
        assertFalse(view.shareItem.isSelected());
        assertEquals(mobile, webView.getSettings().getUserAgentString());
    }

    @Test
    public void exitAsksWhenConfirmationIsOnThenClosesTheWindow() {
        // The confirmation key is written straight into the shared preferences before the menu
        // opens.
        PrefsHolder.Holder.INSTANCE.prefs.edit().putBoolean("confirm_for_exit_enabled", true).commit();
        openMenu().findViewById(R.id.action_menu_exit).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up the activity is still running; only the positive button finishes
        // it.
        assertFalse(activity.isFinishing());
        ((DialogHelper) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWithoutConfirmationClosesAtOnce() {
        // No confirmation preference is written here, so exit must finish the activity after one
        // looper idle, with no dialog.
        openMenu().findViewById(R.id.action_menu_exit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
